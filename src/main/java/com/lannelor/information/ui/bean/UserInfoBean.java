/*
 * Holds the basic resident record shown on the information screens: identity, contact, housing and
 * tenancy details, landlord details, photo references and the review status. The class has no
 * setters, so its fields are filled from the response and then only read. The face photo is
 * exposed as faceImg, where UserInfoDto names it facePicUrl.
 */
package com.lannelor.information.ui.bean;

/**
 * 人员基本信息（personInfo/getBasicUserInfo）
 */
public class UserInfoBean {

    /**
     * 姓名
     */
    private String userName;

    /**
     * 手机号码
     */
    private String mobileNum;

    /**
     * 人房关系
     */
    private String personRoomRelationship;

    /**
     * 性别 1 男 2 女
     */
    private int sex;

    /**
     * 出生日期
     */
    private String birthday;

    /**
     * 民族
     */
    private String nation;

    /**
     * 证件类型代码 1 身份证
     */
    private String cardType;

    /**
     * 证件类型名称
     */
    private String cardTypeName;

    /**
     * 证件号码
     */
    private String cardNum;

    /**
     * 人员类型，为空表示未登记
     */
    private String personType;

    /**
     * 租赁关系
     */
    private String lesseeRelationship;

    /**
     * 租赁开始日期
     */
    private String rentStartDate;

    /**
     * 租赁结束日期
     */
    private String rentEndDate;

    /**
     * 房东姓名
     */
    private String houseOwnerName;

    /**
     * 房东证件号码
     */
    private String houseOwnerCardnum;

    /**
     * 房东手机号码
     */
    private String houseOwnerMobilenum;

    /**
     * 证件正面照
     */
    private String idCardPic1;

    /**
     * 证件反面照
     */
    private String idCardPic2;

    /**
     * 人脸照片
     */
    private String faceImg;

    /**
     * 审核状态 0 待确认 1 已确认 2 未通过
     */
    private String infoCheckStatus;

    public String getUserName() {
        return userName;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public String getPersonRoomRelationship() {
        return personRoomRelationship;
    }

    /**
     * Returns 0 when the response carried no sex, because int defaults to 0. That value matches
     * neither 1 nor 2.
     */
    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getNation() {
        return nation;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    /**
     * The card number is returned unmasked.
     */
    public String getCardNum() {
        return cardNum;
    }

    /**
     * Callers that test for registration should treat both null and an empty string as
     * unregistered.
     */
    public String getPersonType() {
        return personType;
    }

    public String getLesseeRelationship() {
        return lesseeRelationship;
    }

    public String getRentStartDate() {
        return rentStartDate;
    }

    public String getRentEndDate() {
        return rentEndDate;
    }

    public String getHouseOwnerName() {
        return houseOwnerName;
    }

    public String getHouseOwnerCardnum() {
        return houseOwnerCardnum;
    }

    public String getHouseOwnerMobilenum() {
        return houseOwnerMobilenum;
    }

    public String getIdCardPic1() {
        return idCardPic1;
    }

    public String getIdCardPic2() {
        return idCardPic2;
    }

    public String getFaceImg() {
        return faceImg;
    }

    /**
     * The status is a string, so it is compared as "0", "1" or "2" rather than as a number. Null
     * means the response gave no status.
     */
    public String getInfoCheckStatus() {
        return infoCheckStatus;
    }
}
