/*
 * Holds the orderSerial, brhId, brandId and phone strings for one request. Three of its setters
 * return the instance so they can be chained.
 */
package com.selratro.locksdk.model.http.request;

public class NewBindCardRequest extends BaseHttpRequest {
    private String orderSerial;
    private String brhId;
    private String brandId;
    private String phone;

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

    public String getPhone() {
        return phone;
    }

    /**
     * Unlike the other setters this one returns void, so it cannot sit inside a chain and has to
     * be called as a separate statement.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }
}
