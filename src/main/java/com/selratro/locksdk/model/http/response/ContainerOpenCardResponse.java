/*
 * Carries a card-content reply: on top of what BaseTSMResponse holds, it keeps one nested Data
 * object whose eight string fields are each stored and returned unchanged by plain accessors.
 * Nothing here checks, parses or derives a value, so any field may be null when it was never set.
 */
package com.selratro.locksdk.model.http.response;

/**
 * 从服务器获取到卡片内容的返回数据
 */
public class ContainerOpenCardResponse extends BaseTSMResponse {
    /**
     * Payload of the reply; it stays null until setData is called, and getData hands back that
     * same stored reference rather than a copy.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static nested class, so a Data can be built without an enclosing response; its field names
     * match ResponseGetBackCard.Data one for one.
     */
    public static class Data {
        private String cardId;
	    private String cardInfo;
	    private String ccksId;
	    private String aid;
	    private String stdType;
        private String brandId;
        private String brhId;
        private String brandName;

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
