package com.braberel.domain;

import java.io.Serializable;

/**
 * One picture of a shop (its address), as shown in the shop's gallery.
 */
public class BusinessImage implements Serializable {
    private String urlPath;

    public String getUrlPath() {
        return urlPath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

}
