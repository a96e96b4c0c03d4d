/*
 * Serializable holder of one activity's display data: a picture, a name, two dates kept as
 * strings, two int statuses and a join-user id string. It has only getters and setters and does no
 * parsing or checking. Dates stay in whatever text form they arrive in, and a status that was
 * never set reads as 0.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class ActivityInfo implements Serializable {

    private String activityPicture;
    private String activityName;
    /**
     * Dates are stored as text, not parsed, so any ordering or comparison is left to the reader.
     */
    private String applyEndDate;
    private String startDate;
    /**
     * An unset int reads as 0, and no status values are defined in this class.
     */
    private int activityStatus;
    private int payStatus;
    private String activityJoinUserId;

    public String getActivityPicture() {
        return activityPicture;
    }

    public void setActivityPicture(String activityPicture) {
        this.activityPicture = activityPicture;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getApplyEndDate() {
        return applyEndDate;
    }

    public void setApplyEndDate(String applyEndDate) {
        this.applyEndDate = applyEndDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getActivityJoinUserId() {
        return activityJoinUserId;
    }

    public void setActivityJoinUserId(String activityJoinUserId) {
        this.activityJoinUserId = activityJoinUserId;
    }

}
