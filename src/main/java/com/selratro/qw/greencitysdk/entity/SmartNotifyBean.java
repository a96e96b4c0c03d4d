/*
 * Defines a greenDAO entity for one locally stored notification of a payment or return. Each field
 * maps to a column, and DaoMaster registers the matching DAO and creates its table. The all-fields
 * constructor rebuilds a stored row in one call, while the empty constructor with setters lets a
 * new record be filled before insert.
 */
package com.selratro.qw.greencitysdk.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 智能通知：一条支付或退货的通知记录，存于表 SMART_NOTIFY_BEAN（SmartNotifyBeanDao）。
 */
@Entity
public class SmartNotifyBean {

    /**
     * With autoincrement, inserting an entity whose id is null lets SQLite assign the next row id,
     * which greenDAO then writes back into this field.
     */
    @Id(autoincrement = true)
    private Long id;
    private String userId;
    private String orderNum;
    private String payType;
    private String orderTime;
    private String createTime;
    /**
     * Stored as text like the time fields, so sorting or summing by amount needs parsing after
     * loading; compared as strings, "9" sorts after "10".
     */
    private String amount;
    private String merchant;
    private String user;
    private String direction;

    /**
     * Arguments follow field order; all but id are Strings, so swapping two of them compiles yet
     * stores values under the wrong columns.
     */
    public SmartNotifyBean(Long id, String userId, String orderNum, String payType, String orderTime, String createTime, String amount, String merchant, String user, String direction) {
        this.id = id;
        this.userId = userId;
        this.orderNum = orderNum;
        this.payType = payType;
        this.orderTime = orderTime;
        this.createTime = createTime;
        this.amount = amount;
        this.merchant = merchant;
        this.user = user;
        this.direction = direction;
    }

    public SmartNotifyBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMerchant() {
        return merchant;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }
}
