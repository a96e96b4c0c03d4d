/*
 * Holds one person's registration record as the server returns it: identity, contact, housing and
 * tenancy details, landlord details and photo references. Only the card type, the card type name
 * and the sex can be changed after loading. Every other field is read through its getter alone, so
 * a screen that edits other values has to carry them elsewhere.
 */
package com.hx.communityforhkyn.model.domain;

/**
 * 人员基本信息（personInfo/getBasicUserInfo, personInfo/getPersonInfoByMobileNum）.
 * isRegister: "1" 已登记（资料锁定） "2" 已登记（可修改） others 未登记.
 */
public class UserInfoDto {
    /**
     * 登记状态
     */
    private String isRegister;
    /**
     * 姓名
     */
    private String userName;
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
     * 人员类型
     */
    private String personType;
    /**
     * 人房关系
     */
    private String personRoomRelationship;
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
     * 手机号码
     */
    private String mobileNum;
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
    private String facePicUrl;

    /**
     * The status is a string code, so callers compare it as text. A null status counts as one of
     * the unregistered values.
     */
    public String getIsRegister() {
        return isRegister;
    }

    public String getUserName() {
        return userName;
    }

    public String getCardType() {
        return cardType;
    }

    /**
     * This replaces only the code. cardTypeName has its own setter and is not kept in step, so a
     * caller changing the type sets both.
     */
    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    /**
     * The number is returned as stored and is not masked.
     */
    public String getCardNum() {
        return cardNum;
    }

    /**
     * This returns 0 when the response carried no sex, because an int field defaults to 0. A value
     * of 0 is neither 1 nor 2.
     */
    public int getSex() {
        return sex;
    }

    /**
     * Takes the same codes as the getter, 1 or 2. Nothing here checks the range.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getNation() {
        return nation;
    }

    public String getPersonType() {
        return personType;
    }

    public String getPersonRoomRelationship() {
        return personRoomRelationship;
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

    public String getMobileNum() {
        return mobileNum;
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

    /**
     * The photo fields hold whatever reference string the server sent. This class neither loads
     * nor checks them.
     */
    public String getIdCardPic1() {
        return idCardPic1;
    }

    public String getIdCardPic2() {
        return idCardPic2;
    }

    public String getFacePicUrl() {
        return facePicUrl;
    }
}
