/*
 * Reports whether the owner's face is enrolled, as the string "0" or "1", not as a boolean.
 */
package com.hx.communityforhkyn.model.domain;

/**
 * 业主人脸信息（FaceImgCollect/getOwnerFaceInfo）.
 */
public class FaceInfoDto {
    /**
     * 人脸状态 "0" 未录入 "1" 已录入
     */
    private String face_status;

    public String getFace_status() {
        return face_status;
    }
}
