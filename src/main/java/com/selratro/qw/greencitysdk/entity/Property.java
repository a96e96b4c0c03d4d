/*
 * Holds a recharge exchange ratio as two strings, an amount going in and an amount coming out,
 * with no parsing or checks.
 */
package com.selratro.qw.greencitysdk.entity;

import java.io.Serializable;

/**
 * 充值的兑换比例
 */
public class Property implements Serializable {
    private static final long serialVersionUID = 8490539026135319669L;

    private String inAt;// 转入数量
    private String outAt;// 转出数量

    public String getInAt() {
        return inAt;
    }

    public void setInAt(String inAt) {
        this.inAt = inAt;
    }

    public String getOutAt() {
        return outAt;
    }

    public void setOutAt(String outAt) {
        this.outAt = outAt;
    }
}
