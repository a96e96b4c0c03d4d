package com.hx.communityforhkyn.model.domain;

/**
 * 装修业主信息（decoration/decoration/staffOwnerInfo）, used to prefill the construction manager
 * when the owner builds himself.
 */
public class StaffOwnerInfoDto {
    /**
     * 姓名
     */
    private String userName;
    /**
     * 身份证号
     */
    private String cardNum;
    /**
     * 手机号
     */
    private String mobileNum;
    /**
     * 头像
     */
    private String headPicName;
    /**
     * 身份证正面
     */
    private String cardImg;
    /**
     * 身份证反面
     */
    private String cardBackImg;

    public String getUserName() {
        return userName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public String getCardImg() {
        return cardImg;
    }

    public String getCardBackImg() {
        return cardBackImg;
    }
}
