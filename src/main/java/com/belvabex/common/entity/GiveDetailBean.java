/*
 * Holds one coupon-giving campaign: its status, amounts, validity dates, counts and the shop or
 * product it targets, all kept as strings except grantNum. getGiveContent is the only method with
 * logic. It formats two of the amounts through ProductUtils.getFreightMoney and puts them into a
 * localized string resource.
 */
package com.belvabex.common.entity;

import android.content.Context;

import com.belvabex.common.R;
import com.belvabex.common.utils.ProductUtils;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so the JVM derives one from the class shape.
 */
public class GiveDetailBean implements Serializable {
    private String status; //状态 ABLE 可使用 DISABLE 不可使用
    private String title;//活动标题
    /**
     * Amounts are Strings rather than numbers, so any arithmetic needs parsing first.
     */
    private String minMoney;//满少钱可领取
    private String money;//优惠券金额
    private String fromDate;//有效期
    private String toDate;//有效期
    private String usedNum;//使用人数
    private String soldNum;//发送份数
    private String giveObjectId;//商铺id和商品id
    private String redpacketType;//活动类型：员工激励活动 STAFF ，业务活动：BUINESS
    private String id;
    private String targetMoney;//购物满  XXXX.00元可使用
    /**
     * This is a primitive int, so an absent value reads as 0.
     */
    private int grantNum;

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getGiveObjectId() {
        return giveObjectId;
    }

    public void setGiveObjectId(String giveObjectId) {
        this.giveObjectId = giveObjectId;
    }

    public int getGrantNum() {
        return grantNum;
    }

    public void setGrantNum(int grantNum) {
        this.grantNum = grantNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(String minMoney) {
        this.minMoney = minMoney;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRedpacketType() {
        return redpacketType;
    }

    public void setRedpacketType(String redpacketType) {
        this.redpacketType = redpacketType;
    }

    public String getSoldNum() {
        return soldNum;
    }

    public void setSoldNum(String soldNum) {
        this.soldNum = soldNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTargetMoney() {
        return targetMoney;
    }

    public void setTargetMoney(String targetMoney) {
        this.targetMoney = targetMoney;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getUsedNum() {
        return usedNum;
    }

    public void setUsedNum(String usedNum) {
        this.usedNum = usedNum;
    }

    /**
     * Fills the placeholders of R.string.common_give_content in order: first the formatted
     * targetMoney, then the formatted money. The resource's format specifiers must follow this
     * order, and String.format throws if the resource asks for more arguments than these two. A
     * Context is needed only to resolve the string resource.
     */
    public String getGiveContent(Context context) {
        return String.format(context.getString(R.string.common_give_content),
                ProductUtils.getFreightMoney(getTargetMoney()),
                ProductUtils.getFreightMoney(getMoney()));
    }
}
