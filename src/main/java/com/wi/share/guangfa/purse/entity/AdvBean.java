/*
 * Two-level holder: a list of Adv entries, where each entry holds a list of AdvInfo items that
 * each carry one picUrl string.
 */
package com.wi.share.guangfa.purse.entity;

import java.util.List;

public class AdvBean {

    private List<Adv> dataList;

    public List<Adv> getDataList() {
        return dataList;
    }

    public void setDataList(List<Adv> dataList) {
        this.dataList = dataList;
    }

    public static class AdvInfo {
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }

    public static class Adv {

        /**
         * This list is not initialised, so it stays null until it is set; callers that walk the
         * nesting must check each level.
         */
        private List<AdvInfo> patternVList;

        public List<AdvInfo> getPatternVList() {
            return patternVList;
        }

        public void setPatternVList(List<AdvInfo> patternVList) {
            this.patternVList = patternVList;
        }
    }
}
