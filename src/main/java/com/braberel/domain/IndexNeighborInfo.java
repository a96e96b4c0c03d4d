/*
 * Holds one neighborhood topic shown on the home page, filled by Gson from the JSON keys named in
 * each @SerializedName. It carries counts of persons, views, messages and praise, plus a title, a
 * type, a time, an insuer value and an annex string. Only getAnnex guards against null; every
 * other String getter returns the raw field.
 */
package com.braberel.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Description 首页邻里信息
 */
public class IndexNeighborInfo implements Serializable{

    @SerializedName("actualPersons")
    private int actualPersons;
    @SerializedName("annex")
    private String annex;
    /**
     * The JSON key, the field and the accessors all use the spelling insuer. Renaming the field
     * alone is harmless because the annotation fixes the key.
     */
    @SerializedName("insuer")
    private String insuer;
    @SerializedName("intime")
    private String intime;
    @SerializedName("neighborId")
    private String neighborId;
    /**
     * The count fields are ints, so any count missing from the JSON reads as 0.
     */
    @SerializedName("topicLook")
    private int topicLook;
    @SerializedName("topicMsgcnt")
    private int topicMsgcnt;
    @SerializedName("topicPraise")
    private int topicPraise;
    @SerializedName("topicTitle")
    private String topicTitle;
    /**
     * An int with no meanings defined in this class; callers interpret its values.
     */
    @SerializedName("topicType")
    private int topicType;

    public int getActualPersons() {
        return actualPersons;
    }

    public void setActualPersons(int actualPersons) {
        this.actualPersons = actualPersons;
    }

    /**
     * Returns "" instead of null, so callers can use string methods on it directly. For example, a
     * topic without an annex gives getAnnex().isEmpty() == true.
     */
    public String getAnnex() {
        return null == annex ? "" : annex;
    }

    public void setAnnex(String annex) {
        this.annex = annex;
    }

    public String getInsuer() {
        return insuer;
    }

    public void setInsuer(String insuer) {
        this.insuer = insuer;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getNeighborId() {
        return neighborId;
    }

    public void setNeighborId(String neighborId) {
        this.neighborId = neighborId;
    }

    public int getTopicLook() {
        return topicLook;
    }

    public void setTopicLook(int topicLook) {
        this.topicLook = topicLook;
    }

    public int getTopicMsgcnt() {
        return topicMsgcnt;
    }

    public void setTopicMsgcnt(int topicMsgcnt) {
        this.topicMsgcnt = topicMsgcnt;
    }

    public int getTopicPraise() {
        return topicPraise;
    }

    public void setTopicPraise(int topicPraise) {
        this.topicPraise = topicPraise;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }
}
