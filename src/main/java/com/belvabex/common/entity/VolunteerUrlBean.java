/*
 * Serializable holder of a single url string with a plain getter and setter.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class VolunteerUrlBean implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
