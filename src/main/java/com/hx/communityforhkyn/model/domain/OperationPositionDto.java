/*
 * Nested holder for banner images: a position has data items, each item has a list of patterns,
 * and each pattern holds one picture URL.
 */
package com.hx.communityforhkyn.model.domain;

import java.util.List;

/**
 * 运营位（gfBank/getOperationPosition）: the banners configured for a position.
 */
public class OperationPositionDto {
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean {
        /**
         * 运营位图片
         */
        private List<PatternVListBean> patternVList;

        public List<PatternVListBean> getPatternVList() {
            return patternVList;
        }

        public static class PatternVListBean {
            /**
             * 图片地址
             */
            private String picUrl;

            /**
             * Any level can be null, so reading the first picture needs null and empty checks on
             * dataList and on patternVList.
             */
            public String getPicUrl() {
                return picUrl;
            }
        }
    }
}
