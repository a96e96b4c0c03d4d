/*
 * Holds one meeting room as the booking screens receive and pass it around. There is no logic
 * beyond getters and setters, apart from the free/paid label computed from pay_type. The class and
 * both nested types implement Serializable, because Java serialization needs every referenced
 * object to be serializable for the bean to travel in an Intent or Bundle. Each field starts as
 * null, 0 or false until it is set.
 */
package com.belvabex.meet.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A meeting room as the room list and detail screens show it. pay_type 2 means the room is free.
 * MeetRoomListBean.transform fills the display fields (canInPeople, roomPrice, lists split from
 * the backend's comma-separated strings).
 */
public class MeetRoomIntroduceBean implements Serializable {
    private String id;
    private String name;
    private String area;
    private String count;
    private String address;
    private String picUrl;
    /**
     * Defaults to 0 until set, and getPayTypeString reports 0 as paid.
     */
    private int pay_type;
    /**
     * Ready-to-show text; nothing here computes or checks it.
     */
    private String canInPeople;
    private String roomPrice;
    /**
     * These lists start as null, not empty, so callers must check them before iterating.
     */
    private List<String> picList;
    private List<String> equipList;
    private List<String> meetServiceList;
    /**
     * The field name stays as given; the setter and getter use the same spelling.
     */
    private List<EmptyMeetDateBean> emptyMeetDateBeen;
    /**
     * A bare flag with no logic in this class; it is false until set.
     */
    private boolean chooseType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    /**
     * "免费" for a free room (pay_type 2), "收费" otherwise.
     */
    public String getPayTypeString() {
        // Only exactly 2 counts as free: 2 gives "免费", while 1, 0 or any other value gives "收费".
        return pay_type == 2 ? "免费" : "收费";
    }

    public String getCanInPeople() {
        return canInPeople;
    }

    public void setCanInPeople(String canInPeople) {
        this.canInPeople = canInPeople;
    }

    public String getRoomPrice() {
        return roomPrice;
    }

    public void setRoomPrice(String roomPrice) {
        this.roomPrice = roomPrice;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public List<String> getEquipList() {
        return equipList;
    }

    public void setEquipList(List<String> equipList) {
        this.equipList = equipList;
    }

    public List<String> getMeetServiceList() {
        return meetServiceList;
    }

    public void setMeetServiceList(List<String> meetServiceList) {
        this.meetServiceList = meetServiceList;
    }

    public List<EmptyMeetDateBean> getEmptyMeetDateBeen() {
        return emptyMeetDateBeen;
    }

    public void setEmptyMeetDateBeen(List<EmptyMeetDateBean> emptyMeetDateBeen) {
        this.emptyMeetDateBeen = emptyMeetDateBeen;
    }

    public boolean isChooseType() {
        return chooseType;
    }

    public void setChooseType(boolean chooseType) {
        this.chooseType = chooseType;
    }

    /**
     * A day on which the room still has free sessions.
     */
    public static class EmptyMeetDateBean implements Serializable {
        /**
         * Kept as the string that was received; nothing here parses or checks its format.
         */
        private String date;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }

    /**
     * An extra service that can be booked with the room.
     */
    public static class OtherServiceListBean implements Serializable {
        /**
         * None of the outer class's fields refers to this type; it is only a serializable id/name
         * pair.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
