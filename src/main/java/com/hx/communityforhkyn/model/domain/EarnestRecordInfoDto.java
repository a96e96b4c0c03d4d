/*
 * Holds one security-deposit record: amount, name, status, freeze number, freeze and unfreeze
 * times, and the related fee name. Every value is stored as given, with no checks.
 */
package com.hx.communityforhkyn.model.domain;

/**
 * 保证金记录
 */
public class EarnestRecordInfoDto {

    //保证金金额
    private String earnestMoney;
    //保证金名称
    private String earnestName;
    //保证金状态：1-冻结中 2-已解冻
    private Integer earnestStatus;
    //冻结流水号
    private String freezeNo;
    //冻结时间
    private String freezeTime;
    //装修费用名称
    private String furnishFeeName;
    //解冻时间
    private String unFreezeTime;

    /**
     * The amount is kept as text and needs parsing before it can be summed.
     */
    public String getEarnestMoney() {
        return earnestMoney;
    }

    public void setEarnestMoney(String earnestMoney) {
        this.earnestMoney = earnestMoney;
    }

    public String getEarnestName() {
        return earnestName;
    }

    public void setEarnestName(String earnestName) {
        this.earnestName = earnestName;
    }

    /**
     * A boxed Integer that is null when never set. Compare it with equals, e.g.
     * Integer.valueOf(1).equals(getEarnestStatus()), to avoid a NullPointerException from
     * unboxing.
     */
    public Integer getEarnestStatus() {
        return earnestStatus;
    }

    public void setEarnestStatus(Integer earnestStatus) {
        this.earnestStatus = earnestStatus;
    }

    public String getFreezeNo() {
        return freezeNo;
    }

    public void setFreezeNo(String freezeNo) {
        this.freezeNo = freezeNo;
    }

    public String getFreezeTime() {
        return freezeTime;
    }

    public void setFreezeTime(String freezeTime) {
        this.freezeTime = freezeTime;
    }

    public String getFurnishFeeName() {
        return furnishFeeName;
    }

    public void setFurnishFeeName(String furnishFeeName) {
        this.furnishFeeName = furnishFeeName;
    }

    public String getUnFreezeTime() {
        return unFreezeTime;
    }

    public void setUnFreezeTime(String unFreezeTime) {
        this.unFreezeTime = unFreezeTime;
    }

}
