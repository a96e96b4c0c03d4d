/*
 * Holds an openAccount flag and a URL string, both stored as given.
 */
package com.hx.communityforhkyn.model.domain;

public class FinancialAppOpenBankCodeDto {

    /**
     * openAccount : false
     * url : www.baidu.com
     */
    private Boolean openAccount;
    private String url;

    /**
     * A boxed Boolean, so it can be null; using it directly in an if throws NullPointerException
     * when it is unset.
     */
    public Boolean getOpenAccount() {
        return openAccount;
    }

    public void setOpenAccount(Boolean openAccount) {
        this.openAccount = openAccount;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
