/*
 * Wraps parking map data: a start time held as a long, one plate number, and a nested DataMapBean
 * holding three lists of ParkingBean entries named publist, downlist and uplist. The getters
 * return fields as stored, so any of them can be null.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

public class ParkingMapBean implements Serializable{

    private DataMapBean dataMap;
    /**
     * Held as a long and not a formatted String, unlike the time fields of the other beans in this
     * package.
     */
    private long startTime;
    private String carNum;

    public DataMapBean getDataMap() {
        return dataMap;
    }

    public void setDataMap(DataMapBean dataMap) {
        this.dataMap = dataMap;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Although named getCurNumber/setCurNumber, these accessors read and write the carNum field.
     */
    public String getCurNumber() {
        return carNum;
    }

    public void setCurNumber(String curNumber) {
        this.carNum = curNumber;
    }

    /**
     * Static nested so it can be built without an outer instance. Its lists stay null until set.
     */
    public static class DataMapBean implements Serializable {
        private List<ParkingBean> publist;
        private List<ParkingBean> downlist;
        private List<ParkingBean> uplist;

        public List<ParkingBean> getPublist() {
            return publist;
        }

        public void setPublist(List<ParkingBean> publist) {
            this.publist = publist;
        }

        public List<ParkingBean> getDownlist() {
            return downlist;
        }

        public void setDownlist(List<ParkingBean> downlist) {
            this.downlist = downlist;
        }

        public List<ParkingBean> getUplist() {
            return uplist;
        }

        public void setUplist(List<ParkingBean> uplist) {
            this.uplist = uplist;
        }


    }
}
