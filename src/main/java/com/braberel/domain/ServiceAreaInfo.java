package com.braberel.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A province where a service is offered with its cities; selected and citySelectStr hold the user's choice on the service area screen.
 */
public class ServiceAreaInfo implements Serializable {
    private String province;
    private List<String> cityList;
    private boolean selected;
    private List<String> citySelectStr = new ArrayList<>();

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public List<String> getCityList() {
        return cityList;
    }

    public void setCityList(List<String> cityList) {
        this.cityList = cityList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<String> getCitySelectStr() {
        return citySelectStr;
    }

    public void setCitySelectStr(List<String> citySelectStr) {
        this.citySelectStr = citySelectStr;
    }

}
