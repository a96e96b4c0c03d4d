/*
 * Holds a card reply on top of BaseTSMResponse as one nested Data object with eight string fields,
 * each kept and returned unchanged by plain accessors. The field set matches
 * ContainerOpenCardResponse.Data, but the two Data types are separate classes, so a value of one
 * cannot be assigned to the other.
 */
package com.selratro.locksdk.model.http.response;

/**
 * 从服务器得到卡片的返回数据
 */

public class ResponseGetBackCard extends BaseTSMResponse {
    /**
     * Null until setData runs; getData returns the stored reference itself.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static nested type that can be created without a ResponseGetBackCard instance; no field is
     * checked, so any of them may be null.
     */
    public static class Data {
        private String cardId;

        private String cardInfo;

        private String ccksId;

        private String aid;

        private String stdType;

        private String brandId;//品牌id

        private String brhId;//网点id

        private String brandName;//品牌名称


        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getCardInfo() {
            return cardInfo;
        }

        public void setCardInfo(String cardInfo) {
            this.cardInfo = cardInfo;
        }

        public String getCcksId() {
            return ccksId;
        }

        public void setCcksId(String ccksId) {
            this.ccksId = ccksId;
        }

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

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }
    }
}
