/*
 * Carries the two values for removing a bank card contract: the contract ID and a pay-password
 * token. Both setters store the value as given, with no checks, and return this for chaining.
 */
package com.selratro.qw.greencitysdk.http.request.bank;

import com.selratro.qw.greencitysdk.http.request.BaseHttpRequest;

public class BankRemoveRequest extends BaseHttpRequest {

    private static final long serialVersionUID = -2976681385433016847L;
    private String contractId;               // 银行卡签约代码的ID
    private String payPwdPassToken;         // 支付密码令牌

    public String getPayPwdPassToken() {
        return payPwdPassToken;
    }

    public BankRemoveRequest setPayPwdPassToken(String payPwdPassToken) {
        this.payPwdPassToken = payPwdPassToken;
        return this;
    }

    public String getContractId() {
        return contractId;
    }

    public BankRemoveRequest setContractId(String contractId) {
        this.contractId = contractId;
        return this;
    }
}
