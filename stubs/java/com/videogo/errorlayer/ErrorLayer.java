// Stand-in for the EZVIZ Open SDK (not served by any registry): resolves a raw (layer, code) pair into an
// ErrorInfo. The SDK's own code tables are not available, so the raw code is reported as it is; 0 means
// "no error" and resolves to nothing.
package com.videogo.errorlayer;

public class ErrorLayer {
    private ErrorLayer() {
    }

    public static ErrorInfo getErrorLayer(int layer, int code) {
        if (code == 0) {
            return null;
        }
        return new ErrorInfo(code, layer, "error " + code + " from layer " + layer);
    }
}
