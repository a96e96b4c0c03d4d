/*
 * Holds an after-sale application's progress as plain fields with unchecked getters and setters.
 * The nested DataListBean holds one progress line as two strings. Both classes are Serializable,
 * so every field value, including the list and its elements, must be serializable for the whole
 * object to serialize.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

/**
 * The progress of an after-sale application: type, stage, whether goods go back (needBackProduct
 * 1), the return tracking number and the progress lines, newest first.
 */
public class ApplyScheduleBean implements Serializable {
    private int type;
    /**
     * Plain int: it reads 0 until it is set, and no range is checked.
     */
    private int stage;
    /**
     * Callers test this for 1; the setter takes any int.
     */
    private int needBackProduct;
    private String expNo;
    /**
     * May be null until set; the getter returns this same list, not a copy, so callers' changes
     * show here.
     */
    private List<DataListBean> dataList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public int getNeedBackProduct() {
        return needBackProduct;
    }

    public void setNeedBackProduct(int needBackProduct) {
        this.needBackProduct = needBackProduct;
    }

    public String getExpNo() {
        return expNo;
    }

    public void setExpNo(String expNo) {
        this.expNo = expNo;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public static class DataListBean implements Serializable {
        private String content;
        /**
         * The time is kept as text and never parsed, so the newest-first order comes only from the
         * list's order.
         */
        private String time;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

    }

}
