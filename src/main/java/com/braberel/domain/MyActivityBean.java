package com.braberel.domain;

import java.io.Serializable;

/**
 * An activity the user applied for: name, start date, how many applicants passed of all, and its state (1, 2, 3 as the list shows them).
 */
public class MyActivityBean implements Serializable {
    private String activityName;
    private String activityStartDate;
    private int passCount;
    private int totalCount;
    private int state;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityStartDate() {
        return activityStartDate;
    }

    public void setActivityStartDate(String activityStartDate) {
        this.activityStartDate = activityStartDate;
    }

    public int getPassCount() {
        return passCount;
    }

    public void setPassCount(int passCount) {
        this.passCount = passCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

}
