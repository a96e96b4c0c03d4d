/*
 * Describes one product row in a financial list: institution name, center id and name, branch
 * name, highest rate, icon, entry threshold and product id, all as strings, plus an int
 * emptyIdentifier. It matches EnterpriseLendListResp except that it holds highRate and
 * manageProductId where that class holds lowRate and lendProductId, and it keeps these strings
 * private behind getters and setters.
 */
package com.belvabex.allapp.resp;

import com.braberel.net.BaseEntity;

/**
 * 理财列表，返回的数据与全部接口的返回数据一致
 */
public class EnterpriseFinancialListResp extends BaseEntity{
    //与请求数据中的位置对应。假数据
    public int emptyIdentifier;

    private String bankName; //机构名称:中国农业银行
    private String communityId; //所在中心id
    private String communityName; //所在中心名称
    private String departmentName; //所在中心的支行名称
    /**
     * The rate and threshold are plain strings, so callers must parse them before comparing or
     * computing.
     */
    private String highRate; //最高收益率
    private String icon; //图标
    private String lowLimit; //投资门槛
    private String manageProductId; //产品id

    /**
     * emptyIdentifier is also public, so it can be read directly; it is 0 until set.
     */
    public int getEmptyIdentifier() {
        return emptyIdentifier;
    }

    public void setEmptyIdentifier(int emptyIdentifier) {
        this.emptyIdentifier = emptyIdentifier;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getHighRate() {
        return highRate;
    }

    public void setHighRate(String highRate) {
        this.highRate = highRate;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLowLimit() {
        return lowLimit;
    }

    public void setLowLimit(String lowLimit) {
        this.lowLimit = lowLimit;
    }

    public String getManageProductId() {
        return manageProductId;
    }

    public void setManageProductId(String manageProductId) {
        this.manageProductId = manageProductId;
    }
}
