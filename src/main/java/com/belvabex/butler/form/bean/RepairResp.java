/*
 * Response body returned by FormService.getRepairList. It holds two parallel groups, house service
 * and common service, each with a RepairBean list, a display name and a description.
 * BaseServePresenter hands the whole object to the view's updateRepairList once the response data
 * is non-null.
 */
package com.belvabex.butler.form.bean;

import java.util.List;

public class RepairResp {

    /**
     * The getters return the stored lists as they are, with no copy and no empty default. A caller
     * therefore sees null for a group that was never set and must check before iterating.
     */
    private List<RepairBean> houseService;
    private List<RepairBean> commonService;
    private String commonServiceName;
    private String houseServiceName;
    private String commonServiceDesc;
    private String houseServiceDesc;

    public List<RepairBean> getHouseService() {
        return houseService;
    }

    public void setHouseService(List<RepairBean> houseService) {
        this.houseService = houseService;
    }

    public List<RepairBean> getCommonService() {
        return commonService;
    }

    public void setCommonService(List<RepairBean> commonService) {
        this.commonService = commonService;
    }

    public String getCommonServiceName() {
        return commonServiceName;
    }

    public void setCommonServiceName(String commonServiceName) {
        this.commonServiceName = commonServiceName;
    }

    public String getHouseServiceName() {
        return houseServiceName;
    }

    public void setHouseServiceName(String houseServiceName) {
        this.houseServiceName = houseServiceName;
    }

    public String getCommonServiceDesc() {
        return commonServiceDesc;
    }

    public void setCommonServiceDesc(String commonServiceDesc) {
        this.commonServiceDesc = commonServiceDesc;
    }

    public String getHouseServiceDesc() {
        return houseServiceDesc;
    }

    public void setHouseServiceDesc(String houseServiceDesc) {
        this.houseServiceDesc = houseServiceDesc;
    }
}
