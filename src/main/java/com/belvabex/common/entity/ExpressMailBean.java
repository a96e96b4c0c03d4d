/*
 * Holds one parcel record for a community express-mail service as plain fields with get/set pairs,
 * so a JSON mapper can fill it and screens can pass it along as a Serializable. Three fields carry
 * Gson @SerializedName annotations, which pin their JSON keys to the names given. The only derived
 * value is getExpressTime, which prefers the sign-for time and falls back to the community work
 * time.
 */
package com.belvabex.common.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExpressMailBean implements Serializable {
    /**
     * A fixed serial version keeps serialized copies readable between builds while the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = 1L;
    private String communityName;//小区名称
    private String userName;//用户名
    private String userAddress;//住址
    private String userPhone;//电话
    private String expNo;//快递单号
    private String expId;//快递id 用于更新认领状态
    private String expFirm;//快递公司
    private String expMemo;//物品备注
    private String expCheckedInTime;//入库时间
    private String accepter;//代收人
    private String accepterContact;//代收人联系方式
    private String accepterTime;//签收时间
    private String expCode;//验证码
    /**
     * This is a primitive boolean, so a record that lacks the value reads as false, meaning not
     * yet collected.
     */
    private boolean accepted;//是否已领取
    @SerializedName("communityId")
    private String communityId;//小区id
    @SerializedName("userId")
    private String userId;//其他人查询无此字段
    @SerializedName("roomId")
    private int roomId;//监护人查询无此字段
    private String communityWorkTime;
    /**
     * The field is named agreement but is exposed through isAgree/setAgree. Bean-property tools
     * therefore see a property called agree, while a field-based mapper such as Gson reads and
     * writes the key agreement.
     */
    private boolean agreement;

    public String getCommunityWorkTime() {
        return communityWorkTime;
    }

    public void setCommunityWorkTime(String communityWorkTime) {
        this.communityWorkTime = communityWorkTime;
    }

    public boolean isAgree() {
        return agreement;
    }

    public void setAgree(boolean agree) {
        this.agreement = agree;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getExpNo() {
        return expNo;
    }

    public void setExpNo(String expNo) {
        this.expNo = expNo;
    }

    public String getExpId() {
        return expId;
    }

    public void setExpId(String expId) {
        this.expId = expId;
    }

    public String getExpFirm() {
        return expFirm;
    }

    public void setExpFirm(String expFirm) {
        this.expFirm = expFirm;
    }

    public String getExpMemo() {
        return expMemo;
    }

    public void setExpMemo(String expMemo) {
        this.expMemo = expMemo;
    }

    public String getExpCheckedInTime() {
        return expCheckedInTime;
    }

    public void setExpCheckedInTime(String expCheckedInTime) {
        this.expCheckedInTime = expCheckedInTime;
    }

    public String getAccepter() {
        return accepter;
    }

    public void setAccepter(String accepter) {
        this.accepter = accepter;
    }

    public String getAccepterContact() {
        return accepterContact;
    }

    public void setAccepterContact(String accepterContact) {
        this.accepterContact = accepterContact;
    }

    public String getAccepterTime() {
        return accepterTime;
    }

    public void setAccepterTime(String accepterTime) {
        this.accepterTime = accepterTime;
    }

    /**
     * Returns accepterTime when it holds text. When it is null or empty (TextUtils.isEmpty covers
     * both), it returns communityWorkTime instead, which may itself be null. For example,
     * accepterTime "" with communityWorkTime "9:00-18:00" gives "9:00-18:00".
     */
    public String getExpressTime() {
        if (TextUtils.isEmpty(accepterTime)) {
            return communityWorkTime;
        }
        return accepterTime;
    }

    public boolean isAccepted() {
        return accepted;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    public String getExpCode() {
        return expCode;
    }

    public void setExpCode(String expCode) {
        this.expCode = expCode;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
