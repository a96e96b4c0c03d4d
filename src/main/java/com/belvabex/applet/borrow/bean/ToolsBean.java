package com.belvabex.applet.borrow.bean;

import java.io.Serializable;

/**
 * One good that can be borrowed, or a category header of the goods list (itemType
 * ITEM_TYPE_HEADER, only categoryName set). lendNum is how many the user takes; noReturnNum how
 * many of a lent order are still out.
 */
public class ToolsBean implements Serializable {

    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_GOODS = 1;

    private String goodsId;
    private String goodsName;
    private String goodsPicture;
    private int surplusNum;
    private int lendNum;
    private int noReturnNum;
    private String categoryName;
    private int itemType = ITEM_TYPE_HEADER;

    public ToolsBean() {
    }

    public ToolsBean(String categoryName) {
        this.categoryName = categoryName;
        this.itemType = ITEM_TYPE_HEADER;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPicture() {
        return goodsPicture;
    }

    public int getSurplusNum() {
        return surplusNum;
    }

    public int getLendNum() {
        return lendNum;
    }

    public void setLendNum(int lendNum) {
        this.lendNum = lendNum;
    }

    public int getNoReturnNum() {
        return noReturnNum;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /** What the chosen-tools strip shows for this good, e.g. "扳手x2". */
    public String getSelectedInfo() {
        return goodsName + "x" + lendNum;
    }
}
