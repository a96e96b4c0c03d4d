/*
 * Serializable pair of a primitive show flag, false until set, and a title string.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class VolunteerEnrollBean implements Serializable {

    private boolean show;
    private String title;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getTitle() {
        return title;
    }

}
