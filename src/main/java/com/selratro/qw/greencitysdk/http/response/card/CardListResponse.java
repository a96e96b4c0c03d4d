/*
 * Lists a user's cards. Beyond what BaseLegionResponse holds, it carries a one-click replacement
 * flag, a list of Card entries and a single recommended brand, which reuses the Card shape. Unlike
 * the BaseResponse-based classes, these values sit directly on the response rather than in a typed
 * payload. Card is a serializable inner class whose setters mix chaining and void returns.
 */
package com.selratro.qw.greencitysdk.http.response.card;

import com.selratro.qw.greencitysdk.http.BaseLegionResponse;

import java.io.Serializable;
import java.util.List;

public class CardListResponse extends BaseLegionResponse {

    /**
     * Kept as a String, and no values are checked here, so compare against the exact text the
     * sender uses.
     */
    private String replacementFlag;//是否可以一键替换标志

    private List<Card> cardList;
    /**
     * Uses the same Card type as the list entries. It stays null if never set.
     */
    private Card recommendBrandInfo;

    public String getReplacementFlag() {
        return replacementFlag;
    }

    public void setReplacementFlag(String replacementFlag) {
        this.replacementFlag = replacementFlag;
    }

    public List<Card> getCardList() {
        return cardList;
    }

    public void setCardList(List<Card> cardList) {
        this.cardList = cardList;
    }

    public Card getRecommendBrandInfo() {
        return recommendBrandInfo;
    }

    public void setRecommendBrandInfo(Card recommendBrandInfo) {
        this.recommendBrandInfo = recommendBrandInfo;
    }

    /**
     * Non-static inner class: creating one needs an enclosing CardListResponse, and Java
     * serialization of a Card also writes that hidden outer reference.
     */
    public class Card implements Serializable {
        /**
         * A pinned version id keeps serialized Card objects loadable when fields are added.
         */
        private static final long serialVersionUID = -9138981029037530839L;
        /**
         * A compile-time String constant, which is why a static field is allowed in this inner
         * class. Compare with CARD_STATE_NORMAL.equals(value) so that a null value gives false
         * instead of an exception.
         */
        public static final String CARD_STATE_NORMAL = "0";

        //卡片id
        private String cardId;

        //卡品牌id
        private String brandId;

        //卡片类型（0实体卡-标准ic卡，4实体卡-组合海归标准模式ic卡, 5实体卡-小额免密，2虚拟羊城通卡）
        private String cardSta;
        //应用id，实体卡必传
        private String aid;
        //开卡类型
        private String stdType;
        //小程序开卡时，标识是否线下开卡
        private String offlineFlag;
        //卡背景图片
        private String background;
        //卡图片
        private String cardImg;
        //品牌图片
        private String logoImg;
        //卡显示信息1
        private String mainTitle;
        //卡显示信息2
        private String subTitle;
        //品牌名称
        private String brandName;
        //机构联系方式
        private String tel;
        //银行卡开户机构名
        private String brhName;

        public String getOfflineFlag() {
            return offlineFlag;
        }

        /**
         * setOfflineFlag, setTel and setBrhName return this for chaining, while the other setters
         * return void, so a chain must end before any void setter is called.
         */
        public Card setOfflineFlag(String offlineFlag) {
            this.offlineFlag = offlineFlag;
            return this;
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

        public String getTel() {
            return tel;
        }

        public Card setTel(String tel) {
            this.tel = tel;
            return this;
        }

        public String getBrhName() {
            return brhName;
        }

        public Card setBrhName(String brhName) {
            this.brhName = brhName;
            return this;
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

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getCardImg() {
            return cardImg;
        }

        public void setCardImg(String cardImg) {
            this.cardImg = cardImg;
        }

        public String getLogoImg() {
            return logoImg;
        }

        public void setLogoImg(String logoImg) {
            this.logoImg = logoImg;
        }

        public String getMainTitle() {
            return mainTitle;
        }

        public void setMainTitle(String mainTitle) {
            this.mainTitle = mainTitle;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getCardSta() {
            return cardSta;
        }

        public void setCardSta(String cardSta) {
            this.cardSta = cardSta;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }
    }
}
