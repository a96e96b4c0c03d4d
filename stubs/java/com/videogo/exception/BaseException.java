// Stand-in for the EZVIZ Open SDK (not served by any registry): the SDK's checked error, carrying an error code.
package com.videogo.exception;

public class BaseException extends Exception {
    private final int errorCode;

    public BaseException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return getClass().getName() + ": " + getMessage() + " (errorCode " + errorCode + ")";
    }
}
