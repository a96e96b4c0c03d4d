/*
 * Holds one search response: information articles with a has-more flag, matched services and
 * matched products. The service list is stored in the field subList but exposed through
 * getServerList and setServerList, so anything that reads or writes by field name sees subList.
 * knowledgeInfoHasMore is kept as a String, while SearchResultHeader.setInfomationList takes that
 * flag as a boolean.
 */
package com.belvabex.xflc.home.search;

import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.life.home.finance.entity.RuleBean;

import java.util.List;

public class ServerAndGoodsResp {
    List<RuleBean> knowledgeInfoList;
    private String knowledgeInfoHasMore;
    List<IconBean> subList;
    List<ProductDetailInfo> productList;

    public List<RuleBean> getKnowledgeInfoList() {
        return knowledgeInfoList;
    }

    public void setKnowledgeInfoList(List<RuleBean> knowledgeInfoList) {
        this.knowledgeInfoList = knowledgeInfoList;
    }

    public String getKnowledgeInfoHasMore() {
        return knowledgeInfoHasMore;
    }

    public void setKnowledgeInfoHasMore(String knowledgeInfoHasMore) {
        this.knowledgeInfoHasMore = knowledgeInfoHasMore;
    }

    public List<IconBean> getServerList() {
        return subList;
    }

    public void setServerList(List<IconBean> serverList) {
        this.subList = serverList;
    }

    public List<ProductDetailInfo> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductDetailInfo> productList) {
        this.productList = productList;
    }
}
