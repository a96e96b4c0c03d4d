/*
 * Holds one category and its goods, and flattens them for GoodsAdapter. getTypeGoodList returns a
 * header bean built from the category name, followed by every goods bean, each stamped with that
 * name and ITEM_TYPE_GOODS.
 */
package com.belvabex.applet.borrow.bean;

import java.util.ArrayList;
import java.util.List;

public class TypeBean {
    /**
     * categoryName : 物品
     * goodsList : []
     */

    private String categoryName;
    private List<ToolsBean> goodsList;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<ToolsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<ToolsBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * goodsList must be set before this is called. The goods beans are modified in place and
     * reused, not copied. For example, a category with 2 goods yields 3 entries: a header, then
     * both goods.
     */
    public List<ToolsBean> getTypeGoodList (){
        List<ToolsBean> typeGoodsList = new ArrayList<>();
        typeGoodsList.add(new ToolsBean(categoryName));
        for (ToolsBean toolsBean:goodsList){
            toolsBean.setCategoryName(categoryName);
            toolsBean.setItemType(ToolsBean.ITEM_TYPE_GOODS);
            typeGoodsList.add(toolsBean);
        }
        return typeGoodsList;
    }
}
