/*
 * Typed response for binding a card. The payload holds the bound card's number, pack, soft wallet
 * number and brand, plus the stdType, aid and ccksId codes whose known values are listed beside
 * the fields. All are strings with void setters, and NewBindCard is a non-static inner class.
 */
package com.selratro.qw.greencitysdk.http.response.card;

import com.selratro.qw.greencitysdk.http.BaseResponse;

public class NewBindCardResponse extends BaseResponse<NewBindCardResponse.NewBindCard> {
    /**
     * Needs an enclosing NewBindCardResponse to construct directly, as in outer.new NewBindCard().
     */
    public class NewBindCard {
        //机构卡号
        private String cardId;
        //卡包
        private String cardPack;
        //软钱包卡号
        private String softCardPkg;
        //品牌名称
        private String brandName;
        //卡交易类型(0 实体卡 -标准交通卡 , 4 实体卡-组合海归标准模式卡,5 实体卡-小额免密 ,2 虚拟羊城通卡)
        private String stdType;
        //RID卡交易类型
        private String aid;
        //芯片类型(4 为深圳通卡(ccksId=4),6 为羊城通卡(ccksId=6),7 为航标卡(ccksId=7))
        private String ccksId;

        public String getCardPack() {
            return cardPack;
        }

        public void setCardPack(String cardPack) {
            this.cardPack = cardPack;
        }

        public String getSoftCardPkg() {
            return softCardPkg;
        }

        public void setSoftCardPkg(String softCardPkg) {
            this.softCardPkg = softCardPkg;
        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getStdType() {
            return stdType;
        }

        public void setStdType(String stdType) {
            this.stdType = stdType;
        }

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        /**
         * Stored as text, so a check such as "6".equals(getCcksId()) must match the exact string:
         * "06" or " 6" would not match.
         */
        public String getCcksId() {
            return ccksId;
        }

        public void setCcksId(String ccksId) {
            this.ccksId = ccksId;
        }
    }
}
