/*
 * Describes a workroom profile, built by hand in buildBean from an org.json JSONObject by reading
 * one key per field and storing it through the matching setter. All sixteen fields are filled
 * there. Fourteen are read through JSONHelper.getString, while unaudited and workroomStatus are
 * read through JSONHelper.getInt. Counts such as fansCount and unreadCount, and codes such as
 * isFocus, role and myRole, stay strings exactly as read, so numeric or flag checks are left to
 * the code that uses them.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWorkRoomBean implements Serializable{
    /**
     * Fixed so copies written by one build stay readable by another while fields change
     * compatibly.
     */
    private static final long serialVersionUID = -5950426392305515550L;

    /**
     * 工作室id
     */
    private String workRoomId;
    /**
     * 背景图
     */
    private String workroomPic;
    /**
     * 头像 没有上传头像则获取商户头像
     */
    private String headPic;
    /**
     * 可能为工作室名称 为商户名称
     */
    private String shopName;
    private String ownerName;
    private String from;
    /**
     * 粉丝数量
     */
    private String fansCount;
    /**
     * 标签
     */
    private String label;
    /**
     * 介绍信息
     */
    private String introduce;
    /**
     * 角色类型 1粉丝访问 2 贡享访问
     */
    private String role;
    /**
     * 未读数量
     */
    private String unreadCount;
    /**
     * 当前角色 null: 默认 "1": 粉丝 "2": 贡享
     */
    private String myRole;

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * 所有人id
     */
    private String ownerId;
    /**
     * 1：关注 null：未关注
     */
    private String isFocus;
    /**
     * 0：未审核 1:已审核
     */
    private int unaudited;
    /**
     * 状态, 1:正常(默认) 2:冻结(违规)
     */
    private int workroomStatus;

    public int getWorkroomStatus() {
        return workroomStatus;
    }

    public void setWorkroomStatus(int workroomStatus) {
        this.workroomStatus = workroomStatus;
    }

    /**
     * isFocus is a String, so a following check must compare it with "1" as text and allow for
     * null, as the field comment describes.
     */
    public String getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(String isFocus) {
        this.isFocus = isFocus;
    }

    /**
     * Builds a new bean on each call and returns it. The bean holds only what these sixteen setter
     * calls store. Any JSONException raised by the helpers is not caught here and reaches the
     * caller.
     */
    public static MyWorkRoomBean buildBean(JSONObject json) throws JSONException {
        MyWorkRoomBean workRoomInfo = new MyWorkRoomBean();
        workRoomInfo.setWorkroomId(JSONHelper.getString(json, "workRoomId"));
        workRoomInfo.setWorkroomPic(JSONHelper.getString(json, "workroomPic"));
        workRoomInfo.setHeadPic(JSONHelper.getString(json, "headPic"));
        workRoomInfo.setShopName(JSONHelper.getString(json, "shopName"));
        workRoomInfo.setOwnerName(JSONHelper.getString(json, "ownerName"));
        workRoomInfo.setFrom(JSONHelper.getString(json, "from"));
        workRoomInfo.setFansCount(JSONHelper.getString(json, "fansCount"));
        workRoomInfo.setLabel(JSONHelper.getString(json, "label"));
        workRoomInfo.setIntroduce(JSONHelper.getString(json, "introduce"));
        workRoomInfo.setIsFocus(JSONHelper.getString(json, "isFocus"));
        workRoomInfo.setRole(JSONHelper.getString(json, "role"));
        workRoomInfo.setUnreadCount(JSONHelper.getString(json, "unreadCount"));
        workRoomInfo.setMyRole(JSONHelper.getString(json, "myRole"));
        workRoomInfo.setOwnerId(JSONHelper.getString(json, "ownerId"));
        // unaudited and workroomStatus are the only keys read as ints; every other key above is
        // read as a string.
        workRoomInfo.setUnaudited(JSONHelper.getInt(json, "unaudited"));
        workRoomInfo.setWorkroomStatus(JSONHelper.getInt(json, "workroomStatus"));
        return workRoomInfo;
    }

    public String getWorkroomId() {
        return workRoomId;
    }

    /**
     * Stores into workRoomId; the accessor spells Workroom while the field and the JSON key spell
     * WorkRoom.
     */
    public void setWorkroomId(String workroomId) {
        this.workRoomId = workroomId;
    }

    public String getWorkroomPic() {
        return workroomPic;
    }

    public void setWorkroomPic(String workroomPic) {
        this.workroomPic = workroomPic;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getMyRole() {
        return myRole;
    }

    public void setMyRole(String myRole) {
        this.myRole = myRole;
    }

    public int getUnaudited() {
        return unaudited;
    }

    public void setUnaudited(int unaudited) {
        this.unaudited = unaudited;
    }
}
