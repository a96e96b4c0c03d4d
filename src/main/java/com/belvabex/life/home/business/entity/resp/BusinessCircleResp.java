/*
 * Models the business home response that the home presenter unpacks into screen sections: a
 * subject block of icon entries, focus items, promotion topics, LifeSeckillGroupBean groups and
 * recommended products. Nested classes hold the subject block and the promotion topic entries. Any
 * field the response leaves unset stays null, which is why the presenter checks the subject block
 * and the focus list before using them. Of the focus list, the presenter uses only the first
 * element.
 */
package com.belvabex.life.home.business.entity.resp;

import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.life.home.business.entity.LifeSeckillGroupBean;

import java.util.List;

public class BusinessCircleResp {
    /**
     * When this is null, the presenter skips setServerGroup entirely instead of passing null to
     * the view.
     */
    private LifeIndexSubjectInfoV aLifeIndexSubjectInfoV;
    /**
     * The presenter shows only element 0. When the list has no data, the presenter passes null to
     * setFocusGroup instead.
     */
    private List<FocusBean> focusInfoVList;
    private List<PromotionListBean> promotionTopicList;
    /**
     * Passed unchanged to the view's setKillGroup.
     */
    private List<LifeSeckillGroupBean> promotionMtList;
    private List<ProductDetailInfo> goodsRecommendList;

    public LifeIndexSubjectInfoV getaLifeIndexSubjectInfoV() {
        return aLifeIndexSubjectInfoV;
    }

    public void setaLifeIndexSubjectInfoV(LifeIndexSubjectInfoV aLifeIndexSubjectInfoV) {
        this.aLifeIndexSubjectInfoV = aLifeIndexSubjectInfoV;
    }

    public List<FocusBean> getFocusInfoVList() {
        return focusInfoVList;
    }

    public void setFocusInfoVList(List<FocusBean> focusInfoVList) {
        this.focusInfoVList = focusInfoVList;
    }

    public List<PromotionListBean> getPromotionTopicList() {
        return promotionTopicList;
    }

    public void setPromotionTopicList(List<PromotionListBean> promotionTopicList) {
        this.promotionTopicList = promotionTopicList;
    }

    public List<LifeSeckillGroupBean> getPromotionMtList() {
        return promotionMtList;
    }

    public void setPromotionMtList(List<LifeSeckillGroupBean> promotionMtList) {
        this.promotionMtList = promotionMtList;
    }

    public List<ProductDetailInfo> getGoodsRecommendList() {
        return goodsRecommendList;
    }

    public void setGoodsRecommendList(List<ProductDetailInfo> goodsRecommendList) {
        this.goodsRecommendList = goodsRecommendList;
    }

    /**
     * indexH5Url has no accessor here, so only subjectList can be reached, and only under the
     * names getCategoryList and setCategoryList.
     */
    public static class LifeIndexSubjectInfoV {
        private String indexH5Url;
        private List<IconBean> subjectList;

        public List<IconBean> getCategoryList() {
            return subjectList;
        }

        public void setCategoryList(List<IconBean> categoryList) {
            this.subjectList = categoryList;
        }
    }


    /**
     * One promotion topic entry; the whole list goes unchanged to the view's setSpecial.
     */
    public static class PromotionListBean {
        private String h5url;
        private String promotionId;
        private String promotionImg;
        private String promotionTitle;
        private int promotionType;

        public String getH5url() {
            return h5url;
        }

        public void setH5url(String h5url) {
            this.h5url = h5url;
        }

        public String getPromotionId() {
            return promotionId;
        }

        public void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }

        public String getPromotionImg() {
            return promotionImg;
        }

        public void setPromotionImg(String promotionImg) {
            this.promotionImg = promotionImg;
        }

        public String getPromotionTitle() {
            return promotionTitle;
        }

        public void setPromotionTitle(String promotionTitle) {
            this.promotionTitle = promotionTitle;
        }

        public int getPromotionType() {
            return promotionType;
        }

        public void setPromotionType(int promotionType) {
            this.promotionType = promotionType;
        }
    }

    public static class KillBean {
    }
}
