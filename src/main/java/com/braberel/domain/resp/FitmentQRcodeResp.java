package com.braberel.domain.resp;

import java.io.Serializable;

/**
 * A fitment worker's pass: name, staff id, pass code (shown as QR code), code status (1 valid), creation time, valid-until time (scheduleEnd) and the latest date it can be extended to (endDate, "yyyy-MM-dd").
 */
public class FitmentQRcodeResp implements Serializable {
    private String staffId;
    private String name;
    private String passCode;
    private int codeStatus;
    private String intime;
    private String scheduleEnd;
    private String endDate;

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassCode() {
        return passCode;
    }

    public void setPassCode(String passCode) {
        this.passCode = passCode;
    }

    public int getCodeStatus() {
        return codeStatus;
    }

    public void setCodeStatus(int codeStatus) {
        this.codeStatus = codeStatus;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getScheduleEnd() {
        return scheduleEnd;
    }

    public void setScheduleEnd(String scheduleEnd) {
        this.scheduleEnd = scheduleEnd;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

}
