/*
 * Holds the card number, payment token, pay-password token, order number and terminal number for a
 * soft card payment. Only setTerminalNo returns this; the other four setters return void, so only
 * that call can be chained and the rest must be separate statements.
 */
package com.selratro.qw.greencitysdk.http.request.pay;

public class SoftCardPaymentRequest {

    private static final long serialVersionUID = 1402258622193413024L;
    private String cardId;                  // 卡号
    private String paymentToken;            // paymentToken
    private String payPwdPassToken;         // 支付密码令牌
    private String orderId;                 // 订单号
    private String terminalNo;         // 终端号

    public String getTerminalNo() {
        return terminalNo;
    }

    public SoftCardPaymentRequest setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
        return this;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns void, as do the setters below, so this cannot follow another setter in a chain.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayPwdPassToken() {
        return payPwdPassToken;
    }

    public void setPayPwdPassToken(String payPwdPassToken) {
        this.payPwdPassToken = payPwdPassToken;
    }

    public String getPaymentToken() {
        return paymentToken;
    }

    public void setPaymentToken(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

}
