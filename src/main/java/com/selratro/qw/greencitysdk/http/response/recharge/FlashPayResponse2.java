/*
 * Describes the reply to the second flash-pay request. BaseResponse carries the common envelope,
 * and its type argument FlashPay2 is the payload class. FlashPay2 holds the order time, the
 * amounts, the payment and receivables names, the direction, the trade name and image, and the
 * card balance. IBankService.flashPay2 declares this class as its reply type, so callers read
 * these fields through BaseResponse's typed data.
 */
package com.selratro.qw.greencitysdk.http.response.recharge;

import com.selratro.qw.greencitysdk.http.BaseResponse;

/**
 *@类 名： FlashPayResponse2
 */

public class FlashPayResponse2  extends BaseResponse<FlashPayResponse2.FlashPay2> {

    /**
     * Payload type bound to BaseResponse's type argument. Because it is a non-static inner class,
     * creating one in code needs an enclosing FlashPayResponse2, written as outer.new FlashPay2().
     * It has only fields with plain getters and setters and no checks, so any field is null until
     * it is set.
     */
    public class FlashPay2{
        private String orderTime;
        /**
         * Amounts and the card balance are kept as String rather than numeric types, so callers
         * parse them and handle null or non-numeric text themselves.
         */
        private String rechargeAmt;
        private String realAmount;
        private String outAmount;
        private String paymentName;
        private String receivablesName;
        private String direction;
        private String tradeName;
        private String tradeImg;
        private String cardBalance;
        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getRechargeAmt() {
            return rechargeAmt;
        }

        public void setRechargeAmt(String rechargeAmt) {
            this.rechargeAmt = rechargeAmt;
        }

        public String getRealAmount() {
            return realAmount;
        }

        public void setRealAmount(String realAmount) {
            this.realAmount = realAmount;
        }

        public String getOutAmount() {
            return outAmount;
        }

        public void setOutAmount(String outAmount) {
            this.outAmount = outAmount;
        }

        public String getPaymentName() {
            return paymentName;
        }

        public void setPaymentName(String paymentName) {
            this.paymentName = paymentName;
        }

        public String getReceivablesName() {
            return receivablesName;
        }

        public void setReceivablesName(String receivablesName) {
            this.receivablesName = receivablesName;
        }

        public String getDirection() {
            return direction;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public String getTradeName() {
            return tradeName;
        }

        public void setTradeName(String tradeName) {
            this.tradeName = tradeName;
        }

        public String getTradeImg() {
            return tradeImg;
        }

        public void setTradeImg(String tradeImg) {
            this.tradeImg = tradeImg;
        }

        public String getCardBalance() {
            return cardBalance;
        }

        public void setCardBalance(String cardBalance) {
            this.cardBalance = cardBalance;
        }
    }
}
