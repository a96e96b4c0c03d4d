/*
 * Holds an open-card result laid out flat on a BaseLegionResponse: the same eight string fields as
 * ContainerOpenCard, but with plain void setters, so values are set one statement at a time.
 * Nothing here parses or checks them, and each stays null until set.
 */
package com.selratro.qw.greencitysdk.http.response.card;

import com.selratro.qw.greencitysdk.http.BaseLegionResponse;

public class LegionOpenCardResponse extends BaseLegionResponse {
    private String cardId;
    private String cardInfo;
    private String ccksId;
    private String aid;
    private String stdType;
    private String brandId;
    private String brhId;
    /**
     * Field names match ContainerOpenCard one for one, so code that copies between the two shapes
     * can pair getters and setters by name.
     */
    private String brhOpenCardId;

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

    public String getBrhOpenCardId() {
        return brhOpenCardId;
    }

    public void setBrhOpenCardId(String brhOpenCardId) {
        this.brhOpenCardId = brhOpenCardId;
    }
}
