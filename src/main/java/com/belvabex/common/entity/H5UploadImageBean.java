/*
 * Groups a list of image file paths with an upload URL and a type string; the accessors only store
 * and return them, so nothing here checks that the paths exist or that the URL is set.
 */
package com.belvabex.common.entity;

import java.io.Serializable;
import java.util.List;

public class H5UploadImageBean implements Serializable {

    private List<String> imageFilePaths;
    private String uploadUrl;
    private String type;

    public List<String> getImageFilePaths() {
        return imageFilePaths;
    }

    public void setImageFilePaths(List<String> imageFilePaths) {
        this.imageFilePaths = imageFilePaths;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
