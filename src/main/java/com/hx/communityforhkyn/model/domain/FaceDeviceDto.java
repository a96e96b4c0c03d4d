/*
 * Wraps one int flag that tells whether a face-scan device is present.
 */
package com.hx.communityforhkyn.model.domain;

/**
 * 刷脸设备
 */

public class FaceDeviceDto {

    private int hasParams;

    public int getHasParams() {
        return hasParams;
    }

    public void setHasParams(int hasParams) {
        this.hasParams = hasParams;
    }

    /**
     * 判断是否有刷脸设备
     */
    public boolean haveFaceDevice(){
        // Only the value 1 gives true; 0, which is the default, and any other number give false.
        return hasParams==1 ? true : false;
    }

}
