/*
 * Holds one option's four String values plus two view-side values, a click flag and an item type,
 * behind plain accessors. Money amounts stay as Strings and are never parsed here.
 */
package com.hx.communityforhkyn.model.domain;

public class PreStoredDto {
    private String freezeMonth;
    private String rechargeActivityDetailId;
    private String rechargeMoney;
    private String redPacketMoney;
    /**
     * Defaults to false. The accessors are named isClicked and setClicked, and setClicked writes
     * this field directly.
     */
    private boolean isClicked;
    /**
     * Defaults to 0, and setItemType accepts any int because it performs no check.
     */
    private int itemType;


    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getFreezeMonth() {
        return freezeMonth;
    }

    public void setFreezeMonth(String freezeMonth) {
        this.freezeMonth = freezeMonth;
    }

    public String getRechargeActivityDetailId() {
        return rechargeActivityDetailId;
    }

    public void setRechargeActivityDetailId(String rechargeActivityDetailId) {
        this.rechargeActivityDetailId = rechargeActivityDetailId;
    }

    public String getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(String rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public String getRedPacketMoney() {
        return redPacketMoney;
    }

    public void setRedPacketMoney(String redPacketMoney) {
        this.redPacketMoney = redPacketMoney;
    }
}
