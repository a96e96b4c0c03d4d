/*
 * Maps a meeting room list entry from the server into a MeetRoomIntroduceBean through transform.
 * The raw fields keep their received form. transform replaces null lists with empty ones, formats
 * the capacity, picks free or priced text, and splits equipment and services on commas.
 * placeTypeId and address are not carried into the result.
 */
package com.belvabex.meet.bean;

import com.braberel.R;
import com.braberel.domain.Mapper;
import com.braberel.utils.Utils;
import com.belvabex.common.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 仅做转换使用
 */
public class MeetRoomListBean implements Mapper<MeetRoomIntroduceBean> {
    private String placeTypeId;
    private String id;
    private String price;
    private String count;
    private String equip;
    private String address;
    private String serverContent;
    private int pay_type;
    private List<String> picList;
    private List<MeetRoomIntroduceBean.EmptyMeetDateBean> dateList;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEquip() {
        return equip;
    }

    public void setEquip(String equip) {
        this.equip = equip;
    }

    public String getPrice() {
        // Returns "" for a null price, so transform never passes null as the price text.
        return price == null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPlaceTypeId() {
        return placeTypeId;
    }

    public void setPlaceTypeId(String placeTypeId) {
        this.placeTypeId = placeTypeId;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public String getServerContent() {
        return serverContent;
    }

    public void setServerContent(String serverContent) {
        this.serverContent = serverContent;
    }

    public List<MeetRoomIntroduceBean.EmptyMeetDateBean> getDateList() {
        return dateList;
    }

    public void setDateList(List<MeetRoomIntroduceBean.EmptyMeetDateBean> dateList) {
        this.dateList = dateList;
    }

    @Override
    public MeetRoomIntroduceBean transform() {
        MeetRoomIntroduceBean meetRoomIntroduceBean = new MeetRoomIntroduceBean();
        // A null dateList becomes a new empty list; otherwise the same list object is handed to
        // the setter.
        meetRoomIntroduceBean.setEmptyMeetDateBeen(dateList == null ? new ArrayList<MeetRoomIntroduceBean.EmptyMeetDateBean>() : dateList);
        // count is passed as the format argument to R.string.capacity_of_people_format through
        // getString.
        meetRoomIntroduceBean.setCanInPeople(AppUtils.getAppContext().getString(R.string.capacity_of_people_format, count));
        // pay_type 2 means free; any other value shows the price as received (empty when null).
        meetRoomIntroduceBean.setRoomPrice(pay_type == 2 ? AppUtils.getAppContext().getString(R.string.free) : getPrice());//pay_type 2免费
        // Utils.getListByString splits both equip and serverContent on "," to build the equipment
        // and service lists.
        meetRoomIntroduceBean.setEquipList(Utils.getListByString(equip, ","));
        meetRoomIntroduceBean.setId(id);
        meetRoomIntroduceBean.setMeetServiceList(Utils.getListByString(serverContent, ","));
        // Same treatment as dateList: a null picList becomes an empty list, so transform never
        // passes null pictures.
        meetRoomIntroduceBean.setPicList(picList == null ? new ArrayList<String>() : picList);
        return meetRoomIntroduceBean;
    }
}
