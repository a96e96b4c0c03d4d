// Stand-in for the EZVIZ Open SDK (not served by any registry): an error resolved by ErrorLayer.
package com.videogo.errorlayer;

public class ErrorInfo {
    /** Code reported to the app. */
    public int errorCode;
    /** Layer (module) the raw code came from. */
    public int layer;
    public String description;

    public ErrorInfo(int errorCode, int layer, String description) {
        this.errorCode = errorCode;
        this.layer = layer;
        this.description = description;
    }

    @Override
    public String toString() {
        return "ErrorInfo{errorCode=" + errorCode + ", layer=" + layer + ", description='" + description + "'}";
    }
}
