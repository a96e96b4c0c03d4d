/*
 * Carries branch, brand, card and product identifiers plus a type flag for a purchase query. The
 * type field selects which query is meant per its note, but the class stores whatever string is
 * given and does not check it against those values. Setters return this for chaining.
 */
package com.selratro.qw.greencitysdk.http.request.card;

public class PurchasePayModeRequest {

    private String brhId;           // 分支ID
    private String brandId;             // 品牌ID
    private String cardId;              // 卡号
    private String prdtId;              // 产品编码
    private String type;                // 请求类型 1  付款方式 2 手机号查询

    public String getBrhId() {
        return brhId;
    }

    public PurchasePayModeRequest setBrhId(String brhId) {
        this.brhId = brhId;
        return this;
    }

    public String getBrandId() {
        return brandId;
    }

    public PurchasePayModeRequest setBrandId(String brandId) {
        this.brandId = brandId;
        return this;
    }

    public String getCardId() {
        return cardId;
    }

    public PurchasePayModeRequest setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    public String getPrdtId() {
        return prdtId;
    }

    public PurchasePayModeRequest setPrdtId(String prdtId) {
        this.prdtId = prdtId;
        return this;
    }

    public String getType() {
        return type;
    }

    /**
     * Any string is accepted here, including null or values other than those listed on the field.
     */
    public PurchasePayModeRequest setType(String type) {
        this.type = type;
        return this;
    }
}
