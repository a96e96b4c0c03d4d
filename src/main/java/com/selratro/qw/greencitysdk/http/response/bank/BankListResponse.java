/*
 * Reply to a bank card list query, whose data is the nested BankList holding the bound cards.
 */
package com.selratro.qw.greencitysdk.http.response.bank;

import com.selratro.qw.greencitysdk.entity.BankCard;
import com.selratro.qw.greencitysdk.http.BaseResponse;
import java.util.List;

/**
 * 银行卡列表响应；payload 为 BankList。
 */
public class BankListResponse extends BaseResponse<BankListResponse.BankList> {

    /**
     * A non-static inner class, so creating one directly needs an enclosing response, as in
     * response.new BankList().
     */
    public class BankList {
        private List<BankCard> bankList;// 已绑定的银行卡

        public List<BankCard> getBankList() {
            return bankList;
        }

        public void setBankList(List<BankCard> bankList) {
            this.bankList = bankList;
        }
    }
}
