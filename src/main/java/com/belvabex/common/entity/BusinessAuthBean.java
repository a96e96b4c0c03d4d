/*
 * Holds one customer service phone number string behind plain accessors.
 */
package com.belvabex.common.entity;

public class BusinessAuthBean {

    private String subPhone;    // 客服电话

    public String getSubPhone() {
        return subPhone;
    }

    public void setSubPhone(String subPhone) {
        this.subPhone = subPhone;
    }
}
