/*
 * Serializable record of one product review: the reviewer's picture name and nickname, score,
 * text, time text, the chosen SKU properties, an image list and a reply. Counts, scores and times
 * are all kept as strings, so any arithmetic or date handling must parse them first and must
 * expect null. It holds no logic.
 */
package com.belvabex.common.entity;

import java.io.Serializable;
import java.util.List;

public class ProductComment implements Serializable {

    /**
     * A String, not a number: a missing value is null, and comparing or adding counts needs
     * parsing first.
     */
    private String appraiseCount;
    private String headPicName;
    private String nickName;
    private String productScore;
    private String appraiseContent;
    private String appraiseTimeStr;
    private String skuProperties;
    /**
     * setAppraiseImgs keeps the caller's list itself and getAppraiseImgs hands back that same
     * list, so a change made through either side shows in the other; it is null until set.
     */
    private List<String> appraiseImgs;
    private String replyContent;

    public String getAppraiseCount() {
        return appraiseCount;
    }

    public void setAppraiseCount(String appraiseCount) {
        this.appraiseCount = appraiseCount;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public void setHeadPicName(String headPicName) {
        this.headPicName = headPicName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getProductScore() {
        return productScore;
    }

    public void setProductScore(String productScore) {
        this.productScore = productScore;
    }

    public String getAppraiseContent() {
        return appraiseContent;
    }

    public void setAppraiseContent(String appraiseContent) {
        this.appraiseContent = appraiseContent;
    }

    public String getAppraiseTimeStr() {
        return appraiseTimeStr;
    }

    public void setAppraiseTimeStr(String appraiseTimeStr) {
        this.appraiseTimeStr = appraiseTimeStr;
    }

    public String getSkuProperties() {
        return skuProperties;
    }

    public void setSkuProperties(String skuProperties) {
        this.skuProperties = skuProperties;
    }

    public List<String> getAppraiseImgs() {
        return appraiseImgs;
    }

    public void setAppraiseImgs(List<String> appraiseImgs) {
        this.appraiseImgs = appraiseImgs;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

}
