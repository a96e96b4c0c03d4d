package com.belvabex.common.entity;

import java.io.Serializable;

public class UploadPicture implements Serializable {

    private String tempFilePaths;

    public String getTempFilePaths() {
        return tempFilePaths;
    }

    public void setTempFilePaths(String tempFilePaths) {
        this.tempFilePaths = tempFilePaths;
    }

}
