/*
 * Request body for creating a refund QR code for an order; it names the order, the card and its
 * application id, and carries the card check data. RefundCodeCreateResponse returns the QR content
 * as qrCode.
 */
package com.selratro.qw.greencitysdk.http.request.bill;

import com.selratro.qw.greencitysdk.http.request.BaseHttpRequest;

/**
 * 生成退款二维码请求
 */
public class RefundCodeCreateRequest extends BaseHttpRequest {
    /**
     * Fixes the serialized form; changing it breaks reading back older serialized instances.
     */
    private static final long serialVersionUID = 6657830961149470902L;

    private String orderNum;// 订单号
    private String cardId;// 卡号
    private String aid;// 应用id
    private String checkData;// 卡校验数据

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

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

    public String getCheckData() {
        return checkData;
    }

    public void setCheckData(String checkData) {
        this.checkData = checkData;
    }
}
