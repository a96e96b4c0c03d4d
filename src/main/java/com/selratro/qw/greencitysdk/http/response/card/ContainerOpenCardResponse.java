/*
 * Typed response whose payload describes a newly opened card. Its eight string fields match those
 * of LegionOpenCardResponse, but here they sit inside a BaseResponse payload rather than on the
 * response itself. ContainerOpenCard is static, and every setter except setBrhOpenCardId returns
 * the same object, so calls can be chained.
 */
package com.selratro.qw.greencitysdk.http.response.card;

import com.selratro.qw.greencitysdk.http.BaseResponse;

public class ContainerOpenCardResponse extends BaseResponse<ContainerOpenCardResponse.ContainerOpenCard> {
    /**
     * Static nested class, so it can be built with new ContainerOpenCard() without an outer
     * instance.
     */
    public static class ContainerOpenCard {
        private String cardId;
        private String cardInfo;
        private String ccksId;
        private String aid;
        private String stdType;
        private String brandId;
        private String brhId;
        private String brhOpenCardId;

        public String getCardId() {
            return cardId;
        }

        /**
         * Returns this, so a caller can write new ContainerOpenCard().setCardId(a).setAid(b) in
         * one expression.
         */
        public ContainerOpenCard setCardId(String cardId) {
            this.cardId = cardId;
            return this;
        }

        public String getCardInfo() {
            return cardInfo;
        }

        public ContainerOpenCard setCardInfo(String cardInfo) {
            this.cardInfo = cardInfo;
            return this;
        }

        public String getCcksId() {
            return ccksId;
        }

        public ContainerOpenCard setCcksId(String ccksId) {
            this.ccksId = ccksId;
            return this;
        }

        public String getAid() {
            return aid;
        }

        public ContainerOpenCard setAid(String aid) {
            this.aid = aid;
            return this;
        }

        public String getStdType() {
            return stdType;
        }

        public ContainerOpenCard setStdType(String stdType) {
            this.stdType = stdType;
            return this;
        }

        public String getBrandId() {
            return brandId;
        }

        public ContainerOpenCard setBrandId(String brandId) {
            this.brandId = brandId;
            return this;
        }

        public String getBrhId() {
            return brhId;
        }

        public ContainerOpenCard setBrhId(String brhId) {
            this.brhId = brhId;
            return this;
        }

        public String getBrhOpenCardId() {
            return brhOpenCardId;
        }

        /**
         * Returns void, unlike the other setters here, so call it as its own statement or as the
         * last call of a chain.
         */
        public void setBrhOpenCardId(String brhOpenCardId) {
            this.brhOpenCardId = brhOpenCardId;
        }
    }
}
