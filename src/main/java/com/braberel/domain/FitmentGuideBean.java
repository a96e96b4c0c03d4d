package com.braberel.domain;

import java.io.Serializable;

/**
 * The fitment (decoration) guide of the community: title and HTML content shown in a web view.
 */
public class FitmentGuideBean implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
