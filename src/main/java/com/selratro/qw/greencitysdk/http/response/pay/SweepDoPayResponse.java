/*
 * Reply to a scan-to-pay transaction, with the result in the nested SweepDoPay: the amount,
 * merchant, order number and time, the card's brand and number, and the list of products charged.
 * All scalar values arrive as strings and are not parsed here.
 */
package com.selratro.qw.greencitysdk.http.response.pay;

import com.selratro.qw.greencitysdk.entity.SoftCardProduce;
import com.selratro.qw.greencitysdk.http.BaseResponse;
import java.util.List;

/**
 * 扫码支付响应；payload 为 SweepDoPay。
 */
public class SweepDoPayResponse extends BaseResponse<SweepDoPayResponse.SweepDoPay> {

    /**
     * Non-static inner class, so creating one directly needs an enclosing response, as in
     * response.new SweepDoPay().
     */
    public class SweepDoPay {
        private String amount;// 金额
        private String merchantName;// 收款商户
        private String orderNum;// 订单号
        private String orderTime;// 交易时间
        private String brandName;// 卡品牌名称
        private String cardId;// 卡号
        /**
         * Nothing here initializes the list, so it stays null unless set or parsed from the reply;
         * iterating it then throws NullPointerException.
         */
        private List<SoftCardProduce> prdtList;// 扣款产品明细

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public List<SoftCardProduce> getPrdtList() {
            return prdtList;
        }

        public void setPrdtList(List<SoftCardProduce> prdtList) {
            this.prdtList = prdtList;
        }
    }
}
