/*
 * Holds the order serial, branch ID and brand ID used when binding a new card. Each setter stores
 * its string unchanged and returns this, so the three values can be set in one chain; unset fields
 * remain null.
 */
package com.selratro.qw.greencitysdk.http.request.card;

public class NewBindCardRequest {
    private String orderSerial;                // 订单号
    private String brhId;                           // 分支ID
    private String brandId;                       // 品牌ID

    public String getOrderSerial() {
        return orderSerial;
    }

    public NewBindCardRequest setOrderSerial(String orderSerial) {
        this.orderSerial = orderSerial;
        return this;
    }

    public String getBrhId() {
        return brhId;
    }

    public NewBindCardRequest setBrhId(String brhId) {
        this.brhId = brhId;
        return this;
    }

    public String getBrandId() {
        return brandId;
    }

    public NewBindCardRequest setBrandId(String brandId) {
        this.brandId = brandId;
        return this;
    }
}
