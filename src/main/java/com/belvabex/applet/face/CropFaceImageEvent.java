/*
 * Result of a crop: the saved file's path and the tag the requester passed in.
 */
package com.belvabex.applet.face;

public class CropFaceImageEvent {
    public String path, tag;
}
