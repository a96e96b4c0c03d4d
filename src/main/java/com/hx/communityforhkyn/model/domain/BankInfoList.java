/*
 * Wraps the bank list of the search response; bankInfo is null when the response has none.
 */
package com.hx.communityforhkyn.model.domain;

import java.util.List;

/**
 * 支持绑卡的银行列表（gfBank/searchBankInfo）.
 */
public class BankInfoList {
    private List<BankInfo> bankInfo;

    public List<BankInfo> getBankInfo() {
        return bankInfo;
    }
}
