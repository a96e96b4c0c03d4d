package com.belvabex.applet.face.service;

/**
 * Describe:接口路径
 */

public interface UrlConstants {

    //中转页：当前业主人脸状态
    public static final String getOwnerFaceInfo = "FaceImgCollect/getOwnerFaceInfo";

    //中转页：跟进人脸状态，保存状态
    public static final String saveOwnerFaceStatus = "FaceImgCollect/saveOwnerFaceStatus";

    //保存人脸图片
    public static final String saveOwnerFaceImage = "FaceImgCollect/saveOwnerFaceImage";

    //通过页：成功页面，开门权限列表
    public static final String faceDoorNameList = "FaceImgCollect/getSuccessFaceDoorNameList";
}
