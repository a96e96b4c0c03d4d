/*
 * Request body for the card types a user may claim, scoped by branch id and card brand id; the
 * same two fields as CardListRequest, in the opposite order.
 */
package com.selratro.qw.greencitysdk.http.request;

/**
 * 获取可领取的卡类型列表请求
 */
public class CardTypeRequest extends BaseHttpRequest {
    private static final long serialVersionUID = 5689807232343689582L;

    private String brhId;// 网点（机构）id
    private String brandId;// 卡品牌id

    public String getBrhId() {
        return brhId;
    }

    public void setBrhId(String brhId) {
        this.brhId = brhId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }
}
