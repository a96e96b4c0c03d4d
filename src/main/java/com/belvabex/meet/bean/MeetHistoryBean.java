/*
 * Carries one meeting-room order for an order history: place, money, payment details, status and a
 * list of booked schedule slots. The status field drives isNeedPay and isClose through the int
 * constants, and those helpers ignore the separate orderStatus value. Implementing Serializable
 * lets the whole object, including its schedule list, go through Java serialization.
 */
package com.belvabex.meet.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MeetHistoryBean implements Serializable {
    private String picUrl;

    private String placeName;


    private int aftersaleStatus;
    private String payCategory;
    private String orderMoney;
    /**
     * A list of boxed Integers. The accessor signatures declare ArrayList, so a caller must pass
     * an ArrayList and not just any List.
     */
    private ArrayList<Integer> payType;

    private String orderId;//订单id
    /**
     * Exposed only through getOrderNum and setOrderNum, so the accessor name differs from this
     * field name.
     */
    private String serialNumber;
    /**
     * Declared as Object, so its runtime type is whatever was assigned, and callers must check the
     * type before casting.
     */
    private Object isEnd;
    private int orderStatus;
    private String orderTime;
    private String placeTypeName;
    private String address;
    private String referTime;
    private String strPayTime;
    private int status;
    /**
     * Status codes compared against the status field. Only 1 counts as needing payment, and both 3
     * and 5 count as closed. No helper here tests codes 2 or 4.
     */
    public static final int OrderNeedPay = 1;//需要支付
    public static final int OrderComplete = 2;//已完成
    public static final int OrderClose = 3;//已超时关闭
    public static final int OrderReceive = 4;
    public static final int OrderClose2 = 5;//已超时关闭
    private int isPay;
    private double totalMoney;//订单总金额（实际产生的金额）
    private double total;//订单总金额（实际支付的金额）
    /**
     * The element class is Serializable too, which Java serialization needs when this list is
     * written out with the outer object.
     */
    private List<ScheduleListBean> scheduleList;

    private String redPacketMoney;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }


    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public int getAftersaleStatus() {
        return aftersaleStatus;
    }

    public void setAftersaleStatus(int aftersaleStatus) {
        this.aftersaleStatus = aftersaleStatus;
    }

    public String getPayCategory() {
        return payCategory;
    }

    public void setPayCategory(String payCategory) {
        this.payCategory = payCategory;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public ArrayList<Integer> getPayType() {
        return payType;
    }

    public void setPayType(ArrayList<Integer> payType) {
        this.payType = payType;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public List<ScheduleListBean> getScheduleList() {
        return scheduleList;
    }

    public void setScheduleList(List<ScheduleListBean> scheduleList) {
        this.scheduleList = scheduleList;
    }

    public String getStrPayTime() {
        return strPayTime;
    }

    public void setStrPayTime(String strPayTime) {
        this.strPayTime = strPayTime;
    }

    public String getReferTime() {
        return referTime;
    }

    public void setReferTime(String referTime) {
        this.referTime = referTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Object getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(Object isEnd) {
        this.isEnd = isEnd;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNum() {
        return serialNumber;
    }

    public void setOrderNum(String orderNum) {
        this.serialNumber = orderNum;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getPlaceTypeName() {
        return placeTypeName;
    }

    public void setPlaceTypeName(String placeTypeName) {
        this.placeTypeName = placeTypeName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * True only when status is 1. orderStatus plays no part, so a record whose status is another
     * code returns false even if its orderStatus is 1.
     */
    public boolean isNeedPay() {
        return status == OrderNeedPay;
    }

    /**
     * True for status 3 or 5. For example, status 5 returns true, and status 2 or 4 returns false.
     */
    public boolean isClose() {
        return status == OrderClose || status == OrderClose2;
    }


    /**
     * One booked schedule slot within the order: id, price string, display date-time, and status
     * as both text and int. The text and int status are kept separately and are not checked
     * against each other.
     */
    public static class ScheduleListBean implements Serializable {
        private String scheduleId;
        private String schedulePrice;
        private String strDateTime;
        private String strTimeStatus;
        private int timeStatus;

        public String getScheduleId() {
            return scheduleId;
        }

        public void setScheduleId(String scheduleId) {
            this.scheduleId = scheduleId;
        }

        public String getSchedulePrice() {
            return schedulePrice;
        }

        public void setSchedulePrice(String schedulePrice) {
            this.schedulePrice = schedulePrice;
        }

        public String getStrDateTime() {
            return strDateTime;
        }

        public void setStrDateTime(String strDateTime) {
            this.strDateTime = strDateTime;
        }

        public String getStrTimeStatus() {
            return strTimeStatus;
        }

        public void setStrTimeStatus(String strTimeStatus) {
            this.strTimeStatus = strTimeStatus;
        }

        public int getTimeStatus() {
            return timeStatus;
        }

        public void setTimeStatus(int timeStatus) {
            this.timeStatus = timeStatus;
        }
    }
}
