package com.oblatix.sdk.videotalk.exception;

/**
 * Thrown when a call object cannot be set up (a missing view or callback).
 */
public class InitRuntimeException extends BaseSdkRuntimeException {

    protected InitRuntimeException(int code, String desc) {
        super(code, desc);
    }

    public static InitRuntimeException create(int code, String desc) {
        return new InitRuntimeException(code, desc);
    }
}
