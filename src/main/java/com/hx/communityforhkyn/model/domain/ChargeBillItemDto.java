/*
 * Describes one line of a charge bill: amount, building and room numbers, caption, item name,
 * owner name, estate id, start and end times, and a true/false isChoose flag. Every value is
 * stored as given, with no checks.
 */
package com.hx.communityforhkyn.model.domain;

public class ChargeBillItemDto {

    /**
     * Defaults to false; it is set through setChoose and read through isChoose.
     */
    private boolean isChoose;
    /**
     * The amount is stored as text, so adding up several items needs parsing first.
     */
    private String actualAmount;
    private String buildingNo;
    private String caption;
    private String cbillitemid;
    private String endtime;
    private String estateid;
    private String itemname;
    private String ownername;
    private String rmno;
    private String starttime;

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public String getBuildingNo() {
        return buildingNo;
    }

    public void setBuildingNo(String buildingNo) {
        this.buildingNo = buildingNo;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * Returns the cbillitemid field, but its setter is named setCbillitemid, so the getter and
     * setter do not share one property name.
     */
    public String getBillItemId() {
        return cbillitemid;
    }

    public void setCbillitemid(String cbillitemid) {
        this.cbillitemid = cbillitemid;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getEstateid() {
        return estateid;
    }

    public void setEstateid(String estateid) {
        this.estateid = estateid;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getOwnername() {
        return ownername;
    }

    public void setOwnername(String ownername) {
        this.ownername = ownername;
    }

    public String getRmno() {
        return rmno;
    }

    public void setRmno(String rmno) {
        this.rmno = rmno;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }
}
