package com.belvabex.common.activity;

/** Posted by ImageCropActivity: the path of the cropped picture and the tag the opener passed in. */
public class CropImageEvent {
    public String path;
    public String tag;
}
