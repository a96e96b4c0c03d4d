package com.selratro.locksdk.model.http.response;

/**
 * Reply to getDefaultPasscardId: the user's default pass card, or (with C046, no card yet) the
 * brand and branch to open one with.
 */
public class PassCardNumResponse extends BaseTSMResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String cardId;
        private String aid;
        private String brandId;
        private String brandName;
        private String brhId;

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getBrhId() {
            return brhId;
        }

        public void setBrhId(String brhId) {
            this.brhId = brhId;
        }
    }
}
