package com.belvabex.applet.face.bean;

import java.io.Serializable;

/**
 * The owner's face-passage record: face_status "1" when the feature is on, "0" when off, and
 * face_image the address of the collected face (empty while none is collected). The field names
 * follow the server's keys.
 */
public class FaceInfo implements Serializable {
    private String face_status;
    private String face_image;

    public String getFace_status() {
        return face_status;
    }

    public void setFace_status(String face_status) {
        this.face_status = face_status;
    }

    public String getFace_image() {
        return face_image;
    }

    public void setFace_image(String face_image) {
        this.face_image = face_image;
    }
}
