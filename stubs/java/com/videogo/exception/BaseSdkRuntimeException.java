// Stand-in for the EZVIZ Open SDK (not served by any registry): the SDK's unchecked error.
package com.videogo.exception;

public class BaseSdkRuntimeException extends RuntimeException {
    public BaseSdkRuntimeException(String message) {
        super(message);
    }
}
