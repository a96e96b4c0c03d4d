/*
 * Gathers the values for a withdrawal request: card type and number, branch and product, card
 * password or no-password serial, fee, pay-password token, bank ID, withdrawal way, account type,
 * bank amount and a MAC string. All values are Strings held as given; codes such as card type "01"
 * keep their leading zero and amounts or fees are not parsed. Every setter returns this, so
 * callers can set only the fields a given flow needs and leave the rest null.
 */
package com.selratro.qw.greencitysdk.http.request.pay;

public class WithDrawalsCashRequest {

    private String cardType;        // 卡类 01 Y网社保 02 Y网交通 03 Y网羊城通
    private String cardId;              // 城通卡卡号
    private String brhId;           // 分支ID
    private String prdtId;              // 产品编号
    private String hardCardPassword;   // 密码
    private String inNumber;            // 无密重置序列号（无密充值用）
    private String txnFee;              // Y网交易手续费（充值交易明细字段）
    private String payPwdPassToken;      // 支付密码令牌
    private String bankId;              // 银行id
    private String withDrawWay;         // 存取款方式
    /**
     * Account type and bank amount carry no note; like the other fields they are stored as plain
     * text with no range or format check.
     */
    private String accountType;
    private String bankAmount;
    /**
     * Expected as hex text of length 16 per its note; the setter does not check its length or
     * characters.
     */
    private String mac2;          // 加密机加密的mac2串 hex 16

    public String getBankAmount() {
        return bankAmount;
    }

    /**
     * Stores the amount text unchanged; for example "100.00" stays "100.00", with no rounding or
     * currency handling.
     */
    public WithDrawalsCashRequest setBankAmount(String bankAmount) {
        this.bankAmount = bankAmount;
        return this;
    }

    public String getCardType() {
        return cardType;
    }

    public WithDrawalsCashRequest setCardType(String cardType) {
        this.cardType = cardType;
        return this;
    }

    public String getCardId() {
        return cardId;
    }

    public WithDrawalsCashRequest setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    public String getBrhId() {
        return brhId;
    }

    public WithDrawalsCashRequest setBrhId(String brhId) {
        this.brhId = brhId;
        return this;
    }

    public String getPrdtId() {
        return prdtId;
    }

    public WithDrawalsCashRequest setPrdtId(String prdtId) {
        this.prdtId = prdtId;
        return this;
    }

    public String getHardCardPassword() {
        return hardCardPassword;
    }

    public WithDrawalsCashRequest setHardCardPassword(String hardCardPassword) {
        this.hardCardPassword = hardCardPassword;
        return this;
    }

    public String getInNumber() {
        return inNumber;
    }

    public WithDrawalsCashRequest setInNumber(String inNumber) {
        this.inNumber = inNumber;
        return this;
    }

    public String getTxnFee() {
        return txnFee;
    }

    public WithDrawalsCashRequest setTxnFee(String txnFee) {
        this.txnFee = txnFee;
        return this;
    }

    public String getPayPwdPassToken() {
        return payPwdPassToken;
    }

    public WithDrawalsCashRequest setPayPwdPassToken(String payPwdPassToken) {
        this.payPwdPassToken = payPwdPassToken;
        return this;
    }

    public String getBankId() {
        return bankId;
    }

    public WithDrawalsCashRequest setBankId(String bankId) {
        this.bankId = bankId;
        return this;
    }

    public String getWithDrawWay() {
        return withDrawWay;
    }

    public WithDrawalsCashRequest setWithDrawWay(String withDrawWay) {
        this.withDrawWay = withDrawWay;
        return this;
    }

    public String getAccountType() {
        return accountType;
    }

    public WithDrawalsCashRequest setAccountType(String accountType) {
        this.accountType = accountType;
        return this;
    }

    public String getMac2() {
        return mac2;
    }

    public WithDrawalsCashRequest setMac2(String mac2) {
        this.mac2 = mac2;
        return this;
    }
}
