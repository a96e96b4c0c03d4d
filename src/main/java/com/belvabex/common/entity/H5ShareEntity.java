/*
 * Carries a share flag plus a URL, title, content, image text and a list of integer types, each
 * set and read through plain accessors with no validation and only Java's defaults: false for the
 * flag, null for the rest.
 */
package com.belvabex.common.entity;

import java.io.Serializable;
import java.util.List;

public class H5ShareEntity implements Serializable {

    private boolean share;
    private String url;
    private String title;
    private String content;
    private String img;
    private List<Integer> types;

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<Integer> getTypes() {
        return types;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show through getTypes.
     */
    public void setTypes(List<Integer> types) {
        this.types = types;
    }

}
