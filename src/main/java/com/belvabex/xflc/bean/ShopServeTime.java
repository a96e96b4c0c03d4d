package com.belvabex.xflc.bean;

/**
 * The service times of a shop for one delivery type (getShopServeTime / getWorkServeTime): the days
 * it can be booked for, and the time slots of today (timeZero) and of the other days (timeNormal).
 */
public class ShopServeTime {
    private String deliveryType;
    private java.util.List<String> days;
    private java.util.List<String> timeZero;
    private java.util.List<String> timeNormal;

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public java.util.List<String> getDays() {
        return days;
    }

    public void setDays(java.util.List<String> days) {
        this.days = days;
    }

    public java.util.List<String> getTimeZero() {
        return timeZero;
    }

    public void setTimeZero(java.util.List<String> timeZero) {
        this.timeZero = timeZero;
    }

    public java.util.List<String> getTimeNormal() {
        return timeNormal;
    }

    public void setTimeNormal(java.util.List<String> timeNormal) {
        this.timeNormal = timeNormal;
    }
}
