package com.belvabex.xflc.bean;

/**
 * The handling feedback of a service order: what the server did (remark) and the pictures of it.
 */
public class LifeOrderTaskInfo {
    private String remark;
    private java.util.List<String> images;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public java.util.List<String> getImages() {
        return images;
    }

    public void setImages(java.util.List<String> images) {
        this.images = images;
    }
}
