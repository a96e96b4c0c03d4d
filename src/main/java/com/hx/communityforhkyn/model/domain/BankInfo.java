package com.hx.communityforhkyn.model.domain;

/**
 * A bank that supports card binding (gfBank/searchBankInfo, BankInfoList.bankInfo). The lists also
 * hold a local expand/collapse row: bankCode "-1", no bankName, show = expanded.
 */
public class BankInfo {
    /**
     * 银行名称
     */
    private String bankName;
    /**
     * 银行编码
     */
    private String bankCode;
    /**
     * 展开行：是否已展开全部
     */
    private boolean show;

    public String getBankName() {
        return bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
