package com.braberel.activity.application.sharecar.bean;

/**
 * One approval step of a work order (publicCar/workOrder/approveRecord/{workOrderId}): its status
 * code, the status name and the step's text.
 */
public class ApplyDetailBean {
    private int status;
    private String statusName;
    private String text;

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getText() {
        return text;
    }
}
