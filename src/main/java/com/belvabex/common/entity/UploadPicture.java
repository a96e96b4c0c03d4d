/*
 * Serializable holder of a list of temporary file paths, kept as the caller's own list, not a
 * copy.
 */
package com.belvabex.common.entity;

import java.io.Serializable;
import java.util.List;

public class UploadPicture implements Serializable {

    private List<String> tempFilePaths;

    public List<String> getTempFilePaths() {
        return tempFilePaths;
    }

    public void setTempFilePaths(List<String> tempFilePaths) {
        this.tempFilePaths = tempFilePaths;
    }

}
