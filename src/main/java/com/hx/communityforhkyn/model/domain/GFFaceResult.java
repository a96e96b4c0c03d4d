package com.hx.communityforhkyn.model.domain;

/**
 * 人脸识别结果（gfBank/submitNewFaceRecognize）; errorCode "0000" means the face check passed,
 * otherwise message says why not.
 */
public class GFFaceResult {
    private String errorCode;
    private String message;

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "GFFaceResult{" +
                "errorCode='" + errorCode + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
