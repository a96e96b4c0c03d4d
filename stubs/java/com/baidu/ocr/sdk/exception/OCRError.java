// Stand-in for Baidu OCR (Android SDK, not served by any registry): an OCR failure with its error code.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return getClass().getName() + ": [" + errorCode + "] " + getMessage();
    }
}
