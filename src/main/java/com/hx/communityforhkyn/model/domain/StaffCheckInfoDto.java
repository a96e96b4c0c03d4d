/*
 * Carries one review record for a decoration application: the total amount, the review result and
 * comment, the last review time, and the deposit's status and amount, all with plain accessors.
 */
package com.hx.communityforhkyn.model.domain;

public class StaffCheckInfoDto {

    /**
     * 总金额
     */
    private String sumMoney;

    /**
     * 装修id
     */
    private String decorationId;

    /**
     * The Integer fields here are boxed and start as null. Unboxing an unset isEarnestMoney,
     * checkStatus or earnestStatus into an int throws a NullPointerException.
     */
    private Integer isEarnestMoney;
    /**
     * 退回意见
     */
    private String checkContent;
    /**
     * 1 审核通过 2审核退回
     */
    private Integer checkStatus;
    /**
     * ID
     */
    private String id;
    /**
     * 上次审核时间
     */
    private String updateDate;

    /**
     * 0不需要缴纳 1需要缴纳 2支付金额未确认
     */
    private Integer earnestStatus;

    /**
     * 金额
     */
    private String earnestMoney;

    /**
     * Amounts such as sumMoney and earnestMoney are Strings, so arithmetic or comparison needs
     * parsing first. Nothing here checks their format.
     */
    public String getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(String sumMoney) {
        this.sumMoney = sumMoney;
    }

    public String getDecorationId() {
        return decorationId;
    }

    public void setDecorationId(String decorationId) {
        this.decorationId = decorationId;
    }

    public Integer getIsEarnestMoney() {
        return isEarnestMoney;
    }

    public void setIsEarnestMoney(Integer isEarnestMoney) {
        this.isEarnestMoney = isEarnestMoney;
    }

    /**
     * Returns the raw code. Mapping 0, 1 or 2 to display text is left to callers, and values
     * outside that set pass through unchanged.
     */
    public Integer getEarnestStatus() {
        return earnestStatus;
    }

    public void setEarnestStatus(Integer earnestStatus) {
        this.earnestStatus = earnestStatus;
    }

    public String getEarnestMoney() {
        return earnestMoney;
    }

    public void setEarnestMoney(String earnestMoney) {
        this.earnestMoney = earnestMoney;
    }

    public String getCheckContent() {
        return checkContent;
    }

    public void setCheckContent(String checkContent) {
        this.checkContent = checkContent;
    }

    public Integer getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(Integer checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
