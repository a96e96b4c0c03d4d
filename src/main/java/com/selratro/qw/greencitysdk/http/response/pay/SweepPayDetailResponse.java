/*
 * Describes the data behind a QR-code payment screen. The payload SweepPayDetail holds a merchant
 * name, one DefaultCard and a List of CardList entries. DefaultCard and CardList have the same
 * three string fields and the same chaining setters, but they are separate types. A CardList entry
 * therefore cannot be assigned to defaultCard without copying its fields. SweepPayDetail itself
 * uses void setters and stores the references it is given.
 */
package com.selratro.qw.greencitysdk.http.response.pay;

import com.selratro.qw.greencitysdk.http.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 生成二维码界面
 */
public class SweepPayDetailResponse extends BaseResponse<SweepPayDetailResponse.SweepPayDetail> {

    /**
     * Static, so it can be created without an enclosing response; its setters store the given card
     * object and list references directly, with no copy or null check.
     */
    public static class SweepPayDetail  {

        private DefaultCard defaultCard;
        private List<CardList> cardList;
        private String merName;

        public String getMerName() {
            return merName;
        }

        public void setMerName(String merName) {
            this.merName = merName;
        }

        public DefaultCard getDefaultCard() {
            return defaultCard;
        }

        public void setDefaultCard(DefaultCard defaultCard) {
            this.defaultCard = defaultCard;
        }

        public List<CardList> getCardList() {
            return cardList;
        }

        /**
         * The list may be empty or null as set, and nothing here ensures that the default card
         * also appears in it.
         */
        public void setCardList(List<CardList> cardList) {
            this.cardList = cardList;
        }

    }

    public static class DefaultCard implements Serializable {

        private static final long serialVersionUID = -2060831095268719751L;

        /**
         * 卡ID
         */
        private String cardId;

        /**
         * 尾号
         */
        private String tailNum;

        /**
         * 卡类型
         */
        private String cardBrandName;

        /**
         * 获取卡ID
         */
        public String getCardId() {
            return cardId;
        }

        /**
         * 设置卡ID
         *
         * @param cardId 卡ID
         */
        public DefaultCard setCardId(String cardId) {
            this.cardId = cardId;
            // Returning this allows chains such as new
            // DefaultCard().setCardId(id).setTailNum(tail).setCardBrandName(name).
            return this;
        }

        /**
         * 获取尾卡号
         */
        public String getTailNum() {
            return tailNum;
        }

        /**
         * 设置尾卡号
         *
         * @param tailNum 尾卡号
         */
        public DefaultCard setTailNum(String tailNum) {
            this.tailNum = tailNum;
            return this;
        }

        /**
         * 获取品牌名称
         */
        public String getCardBrandName() {
            return cardBrandName;
        }

        /**
         * 设置品牌名称
         *
         * @param cardBrandName 品牌名称
         */
        public DefaultCard setCardBrandName(String cardBrandName) {
            this.cardBrandName = cardBrandName;
            return this;
        }

    }

    /**
     * Despite its name, each CardList object describes one card; the list itself is the
     * List<CardList> held in SweepPayDetail.
     */
    public static class CardList implements Serializable {

        private static final long serialVersionUID = -7379657623285140497L;

        /**
         * 卡ID
         */
        private String cardId;

        /**
         * 尾号
         */
        private String tailNum;

        /**
         * 卡类型
         */
        private String cardBrandName;

        /**
         * 获取卡ID
         */
        public String getCardId() {
            return cardId;
        }

        /**
         * 设置卡ID
         *
         * @param cardId 卡ID
         */
        public CardList setCardId(String cardId) {
            this.cardId = cardId;
            return this;
        }

        /**
         * 获取品牌名称
         */
        public String getCardBrandName() {
            return cardBrandName;
        }

        /**
         * 设置品牌名称
         *
         * @param cardBrandName 品牌名称
         */
        public CardList setCardBrandName(String cardBrandName) {
            this.cardBrandName = cardBrandName;
            return this;
        }

        /**
         * 获取尾卡号
         */
        public String getTailNum() {
            return tailNum;
        }

        /**
         * 设置尾卡号
         *
         * @param tailNum 尾卡号
         */
        public CardList setTailNum(String tailNum) {
            this.tailNum = tailNum;
            // Same chaining pattern as DefaultCard, but the two classes share no supertype, so
            // code that handles both must treat them separately.
            return this;
        }

    }
}
