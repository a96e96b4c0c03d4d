/*
 * Request body asking for the cards in the card bag, filtered by card brand id and branch id, both
 * plain strings with no checks here.
 */
package com.selratro.qw.greencitysdk.http.request;

/**
 * 获取卡包卡列表请求
 */
public class CardListRequest extends BaseHttpRequest {
    private static final long serialVersionUID = 1520028698563646820L;

    private String brandId;// 卡品牌id
    private String brhId;// 网点（机构）id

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
}
