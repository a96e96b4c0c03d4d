/*
 * A request bean with setters only and no getters, so its values leave the object through
 * field-based JSON and toString. Each setter stores its argument as is, without checks or
 * trimming.
 */
package com.hx.communityforhkyn.model.body;

import java.util.List;

/**
 * 开通预存 / 预存充值请求体（gfBank/gfAddAccount）。
 * Sent as JSON, so the field names are the names the server reads.
 */
public class AddAccountBody {
    /**
     * 预存协议
     */
    private String preExistAgreement;
    /**
     * 签约协议
     */
    private String signAgreement;
    /**
     * 个人账户识别码
     */
    private String accountNo;
    /**
     * 预存账户id
     */
    private String accountId;
    /**
     * 是否开户 "1" 开户 "0" 按房屋签约
     */
    private String isOpenAccount;
    /**
     * 金额
     */
    private double payAmt;
    /**
     * 银行卡号（银行卡支付时）
     */
    private String cardNo;
    /**
     * 充值活动明细id
     */
    private String rechargeActivityDetailId;
    /**
     * 冻结时间（月）
     */
    private String freezeTime;
    /**
     * 房屋及收费科目
     */
    private List<HouseIdBody> houseIds;

    public void setPreExistAgreement(String preExistAgreement) {
        this.preExistAgreement = preExistAgreement;
    }

    public void setSignAgreement(String signAgreement) {
        this.signAgreement = signAgreement;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setIsOpenAccount(String isOpenAccount) {
        this.isOpenAccount = isOpenAccount;
    }

    /**
     * A double cannot be null, so an unset amount still holds 0.0, unlike the String fields, which
     * stay null.
     */
    public void setPayAmt(double payAmt) {
        this.payAmt = payAmt;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setRechargeActivityDetailId(String rechargeActivityDetailId) {
        this.rechargeActivityDetailId = rechargeActivityDetailId;
    }

    public void setFreezeTime(String freezeTime) {
        this.freezeTime = freezeTime;
    }

    /**
     * The caller's list is kept, not copied, so adding to or removing from it later changes this
     * body.
     */
    public void setHouseIds(List<HouseIdBody> houseIds) {
        this.houseIds = houseIds;
    }

    @Override
    public String toString() {
        // Prints all ten fields; a null String shows as 'null' in quotes. houseIds uses the list's
        // toString, and HouseIdBody has no toString of its own, so each element prints in Object's
        // class@hash form.
        return "AddAccountBody{" +
                "preExistAgreement='" + preExistAgreement + '\'' +
                ", signAgreement='" + signAgreement + '\'' +
                ", accountNo='" + accountNo + '\'' +
                ", accountId='" + accountId + '\'' +
                ", isOpenAccount='" + isOpenAccount + '\'' +
                ", payAmt=" + payAmt +
                ", cardNo='" + cardNo + '\'' +
                ", rechargeActivityDetailId='" + rechargeActivityDetailId + '\'' +
                ", freezeTime='" + freezeTime + '\'' +
                ", houseIds=" + houseIds +
                '}';
    }
}
