package com.braberel.domain;

import java.io.Serializable;

/**
 * One picture of a shop (its address), as shown in the shop's gallery.
 */
public class BusinessImage implements Serializable {
    private String urlPath;
    /** The address of the shop's video when this entry stands for it (the first entry of the environment list). */
    private String urlVideo;

    public String getUrlPath() {
        return urlPath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public String getUrlVideo() {
        return urlVideo;
    }

    public void setUrlVideo(String urlVideo) {
        this.urlVideo = urlVideo;
    }

    /** True for the entry that stands for the shop's video: it has a video address. */
    public boolean isVideo() {
        return urlVideo != null && urlVideo.length() > 0;
    }
}
