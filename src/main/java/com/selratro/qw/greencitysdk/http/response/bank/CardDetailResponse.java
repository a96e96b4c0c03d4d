/*
 * Typed response whose payload is one CardDetailList. The list combines display strings for a card
 * (cardImg, cardLog, realName, brandName) with a list of CardDetail entries.
 */
package com.selratro.qw.greencitysdk.http.response.bank;

import com.selratro.qw.greencitysdk.entity.CardDetail;
import com.selratro.qw.greencitysdk.http.BaseResponse;

import java.util.List;

public class CardDetailResponse extends BaseResponse<CardDetailResponse.CardDetailList> {
    /**
     * Non-static inner class, so building one by hand needs an enclosing CardDetailResponse, as in
     * outer.new CardDetailList().
     */
    public class CardDetailList{
        private String cardImg;
        private String cardLog;
        private String realName;
        /**
         * The getter and setter pass this list by reference, so changes made through either are
         * seen by the holder. It stays null if never set.
         */
        private List<CardDetail> detailList;
        private String brandName;

        public String getCardImg() {
            return cardImg;
        }

        public void setCardImg(String cardImg) {
            this.cardImg = cardImg;
        }

        public String getCardLog() {
            return cardLog;
        }

        public void setCardLog(String cardLog) {
            this.cardLog = cardLog;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public List<CardDetail> getDetailList() {
            return detailList;
        }

        public void setDetailList(List<CardDetail> detailList) {
            this.detailList = detailList;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }
    }
}
