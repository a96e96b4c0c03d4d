/*
 * Plain holder for one applied work order. Only status and statusName have setters, so those two
 * are the only fields that can change after the object is built.
 */
package com.braberel.activity.application.sharecar.bean;

/**
 * One row of publicCar/workOrder/myApplication: a work order the user applied for.
 * workOrderType 0 = 公出用车, 1 = 车辆保养, 2 = 送货用车; status codes as listed in ApplyRecordAdapter.
 */
public class ApplyRecordBean {
    private String id;
    private int workOrderType;
    private String workOrderName;
    /**
     * status is the numeric code and statusName its text. The two setters are separate, so a
     * caller changing one must change the other itself to keep them matching.
     */
    private int status;
    private String statusName;
    /**
     * The date-time fields are kept as the server's strings; no parsing or formatting is applied
     * here.
     */
    private String applicationDatetime;
    private String useStartDatetime;
    private String useEndDatetime;
    private int peopleNumber;
    private String areaName;
    private String reason;

    public String getId() {
        return id;
    }

    public int getWorkOrderType() {
        return workOrderType;
    }

    public String getWorkOrderName() {
        return workOrderName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getApplicationDatetime() {
        return applicationDatetime;
    }

    public String getUseStartDatetime() {
        return useStartDatetime;
    }

    public String getUseEndDatetime() {
        return useEndDatetime;
    }

    public int getPeopleNumber() {
        return peopleNumber;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getReason() {
        return reason;
    }
}
