/*
 * Typed response reporting how many cards are currently bound for a given aid, stdType, brand and
 * branch. Every value is a string, including the count.
 */
package com.selratro.qw.greencitysdk.http.response.card;

import com.selratro.qw.greencitysdk.http.BaseResponse;

public class QueryCardNumResponse extends BaseResponse<QueryCardNumResponse.QueryCardNum> {
    /**
     * Non-static inner class, so it needs an enclosing QueryCardNumResponse to construct.
     */
    public class QueryCardNum {
        private String aid;
        private String stdType;
        private String brandId;
        private String brhId;
        //当前绑定卡数量
        private String cardNum;

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public String getStdType() {
            return stdType;
        }

        public void setStdType(String stdType) {
            this.stdType = stdType;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getBrhId() {
            return brhId;
        }

        public void setBrhId(String brhId) {
            this.brhId = brhId;
        }

        /**
         * The count is text: convert it with Integer.parseInt before comparing it to a limit. A
         * null or empty value throws NumberFormatException there.
         */
        public String getCardNum() {
            return cardNum;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }
    }
}
