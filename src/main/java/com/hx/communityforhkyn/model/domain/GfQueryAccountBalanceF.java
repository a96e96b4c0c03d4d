/*
 * Holds the parameters of an account balance query: account type, business type, channel, query
 * type and sub-account number.
 */
package com.hx.communityforhkyn.model.domain;

/**
 * 查询广发账户余额
 */
public class GfQueryAccountBalanceF {

    /**
     * accountType : C00302
     * businessType : 01
     * channel : 04
     * queryType : 1
     * subAccNo :
     */
    //账户类型
    private String accountType;
    //业务类型
    private String businessType;
    //渠道
    private String channel;
    //查询类型
    private String queryType;
    //子账号
    private String subAccNo;

    /**
     * Codes such as "01" and "04" are kept as strings, so their leading zero survives; stored as
     * an int, "04" would become 4.
     */
    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    /**
     * When left unset, subAccNo stays null rather than becoming an empty string.
     */
    public String getSubAccNo() {
        return subAccNo;
    }

    public void setSubAccNo(String subAccNo) {
        this.subAccNo = subAccNo;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
