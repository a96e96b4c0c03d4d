/*
 * Carries one page of products for the type listing, with paging data in pageResult exposed as
 * getPageInfo. LifeBusinessTypePresenter appends resultList to its list and reads maxSize and
 * isHasMore from the paging data.
 */
package com.belvabex.life.home.business.entity.resp;

import com.belvabex.common.entity.PageInfoBean;
import com.belvabex.common.entity.ProductDetailInfo;

import java.util.ArrayList;

public class LifeProductListResp {
    private PageInfoBean pageResult;
    private ArrayList<ProductDetailInfo> resultList;

    public PageInfoBean getPageInfo() {
        return pageResult;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageResult = pageInfo;
    }

    public ArrayList<ProductDetailInfo> getResultList() {
        return resultList;
    }

    public void setResultList(ArrayList<ProductDetailInfo> resultList) {
        this.resultList = resultList;
    }
}
