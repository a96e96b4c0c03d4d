/*
 * Holds express tracking data filled by Gson: a company, a tracking number, a product name and a
 * list of ExpListBean entries, each a context text with an ftime string. Several accessor names
 * differ from the JSON keys: getExpNo reads expNum, getExpList reads expContext, and getExpMark
 * and getExpTime read context and ftime. JSON key changes belong in the annotations, not in the
 * accessor names.
 */
package com.braberel.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 快递物流信息
 */
public class LogisticsInfo implements Serializable{
    @SerializedName("expCompany")
    private String expCompany;
    @SerializedName("expNum")
    private String expNum;
    @SerializedName("productName")
    private String productName;
    @SerializedName("expContext")
    private List<ExpListBean> expContext;

    public String getExpCompany() {
        return expCompany;
    }

    public void setExpCompany(String expCompany) {
        this.expCompany = expCompany;
    }

    /**
     * Reads expNum. Gson fills the field from the "expNum" key, not through this accessor.
     */
    public String getExpNo() {
        return expNum;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setExpNo(String expNo) {
        this.expNum = expNo;
    }

    public List<ExpListBean> getExpList() {
        return expContext;
    }

    public void setExpList(List<ExpListBean> expList) {
        this.expContext = expList;
    }

    /**
     * Static nested class, so Gson can build the list's elements on their own. Both fields stay
     * null when their keys are missing.
     */
    public static class ExpListBean {

        @SerializedName("context")
        private String context;
        @SerializedName("ftime")
        private String ftime;

        public String getExpMark() {
            return context;
        }

        public void setExpMark(String expMark) {
            this.context = expMark;
        }

        public String getExpTime() {
            return ftime;
        }

        public void setExpTime(String expTime) {
            this.ftime = expTime;
        }
    }
}
