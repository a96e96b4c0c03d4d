/*
 * Describes one meeting room's detail for an order: picture, name, two string lists, the place id,
 * a schedule list and a remark. Only getRemark adds logic, substituting a resource string when no
 * remark is set.
 */
package com.belvabex.meet.bean;

import android.text.TextUtils;

import com.braberel.R;
import com.belvabex.common.utils.AppUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 会议室详情
 */
public class MeetOrderDetailBean implements Serializable {
    private String meetPic;
    private String meetPlaceName;
    private List<String> matingList;
    private List<String> serviceList;
    /**
     * For Java serialization of this bean to succeed, the MeetSessionItemBean objects in this list
     * must also be serializable.
     */
    private List<MeetSessionItemBean> scheduleList;
    private String placeId;
    private String remark;

    public String getRemark() {
        // TextUtils.isEmpty treats both null and "" as empty, so either one yields the
        // R.string.not_have text. This needs the application context from AppUtils to be
        // available.
        return TextUtils.isEmpty(remark) ? AppUtils.getAppContext().getString(R.string.not_have) : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMeetPic() {
        return meetPic;
    }

    public void setMeetPic(String meetPic) {
        this.meetPic = meetPic;
    }

    public String getMeetPlaceName() {
        return meetPlaceName;
    }

    public void setMeetPlaceName(String meetPlaceName) {
        this.meetPlaceName = meetPlaceName;
    }

    public List<String> getMatingList() {
        return matingList;
    }

    public void setMatingList(List<String> matingList) {
        this.matingList = matingList;
    }

    public List<String> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<String> serviceList) {
        this.serviceList = serviceList;
    }

    public List<MeetSessionItemBean> getScheduleList() {
        return scheduleList;
    }

    public void setScheduleList(List<MeetSessionItemBean> scheduleList) {
        this.scheduleList = scheduleList;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }
}
