/*
 * Serializable description of a navigation target. It holds a page id and type, an H5 URL with its
 * authorization flag, a detail id, an extra project object, a red packet type, a QR sub-code and a
 * share title. It only stores these values; the choice of where to go is made by callers that read
 * them.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * 通用识别跳转
 *
 * 会用到的参数 detailId,extraObject,redPacketListType,subCode
 */
public class CommonJumpBean implements Serializable{

    /**
     * Changing this serialVersionUID makes earlier serialized instances fail to load.
     * Serialization also needs ExtraObjectBean to be Serializable whenever extraObject is
     * non-null.
     */
    private static final long serialVersionUID = 1525228124127314496L;

    // 是否可以联动,null则false为不可联动
    private String isJoint;

    // 对应的工作台项目选择
    private ExtraObjectBean extraObject;

    // 对应的工作台id
    private String pageId;

    // 对应的工作台标签
    private String pageType;

    // H5URL
    private String url;

    // "NO" 直接加载H5 "YES" 唤醒H5
    private String H5NeedAuthorize;

    // 对应的详情id
    private String detailId;

    // 发红包类型区分 对应数字
    // 0：个人红包普通红包
    // 1：个人红包的拼手气红包
    // 2：群红包的普通红包
    // 3：群红包的拼手气红包
    private int redPacketListType;

    // 二维码子类型
    private String subCode;

    // H5 分享标题
    private String shareTitle;

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    /**
     * The field defaults to 0, which the field comment lists as the personal ordinary red packet,
     * so an unset value reads the same as that type.
     */
    public int getRedPacketListType() {
        return redPacketListType;
    }

    public void setRedPacketListType(int redPacketListType) {
        this.redPacketListType = redPacketListType;
    }

    public ExtraObjectBean getExtraObject() {
        return extraObject;
    }

    public void setExtraObject(ExtraObjectBean extraObject) {
        this.extraObject = extraObject;
    }

    /**
     * Returns the raw String, possibly null; per the field comment null means not linkable, so
     * callers must handle null themselves.
     */
    public String getIsJoint() {
        return isJoint;
    }

    public void setIsJoint(String isJoint) {
        this.isJoint = isJoint;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getH5NeedAuthorize() {
        return H5NeedAuthorize;
    }

    /**
     * The field name starts with a capital H, so the parameter name differs and the assignment
     * needs no this.
     */
    public void setH5NeedAuthorize(String h5NeedAuthorize) {
        H5NeedAuthorize = h5NeedAuthorize;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    /**
     * Prints every field except shareTitle; extraObject is rendered through its own toString and
     * shows "null" when unset.
     */
    @Override
    public String toString() {
        return "CommonJumpBean{" +
                "pageId='" + pageId + '\'' +
                ", pageType='" + pageType + '\'' +
                ", url='" + url + '\'' +
                ", H5NeedAuthorize='" + H5NeedAuthorize + '\'' +
                ", detailId='" + detailId + '\'' +
                ", extraObject=" + extraObject +
                ", redPacketListType=" + redPacketListType +
                ", subCode='" + subCode + '\'' +
                ", isJoint='" + isJoint + '\'' +
                '}';
    }
}
