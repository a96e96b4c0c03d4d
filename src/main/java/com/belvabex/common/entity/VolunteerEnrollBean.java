package com.belvabex.common.entity;

import java.io.Serializable;

public class VolunteerEnrollBean implements Serializable {

    private boolean show;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

}
