/*
 * Pairs a house id and its standard house number with a check flag for selection. houseId is a
 * primitive long and check is a boolean, so unset values read as 0 and false, never null.
 */
package com.belvabex.common.entity;

/**
 * 房屋实体类
 */
public class RoomBean {
    private long houseId;
    private String standardHouseNum;
    private boolean check;

    public long getHouseId() {
        return houseId;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public String getStandardHouseNum() {
        return standardHouseNum;
    }

    public void setStandardHouseNum(String standardHouseNum) {
        this.standardHouseNum = standardHouseNum;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
