package com.braberel.activity.business;

import java.io.Serializable;
import java.util.List;

/**
 * A goods category: its id, name and picture, its children (the next level) and whether it is
 * the checked row in the left list of the category screen (set by the screen, not by the server).
 */
public class ClassifyProduct implements Serializable {
    private String id;
    private String categoryName;
    private String categoryPic;
    private List<ClassifyProduct> goodsCategoryList;
    private boolean hasCheck;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryPic() {
        return categoryPic;
    }

    public void setCategoryPic(String categoryPic) {
        this.categoryPic = categoryPic;
    }

    public List<ClassifyProduct> getGoodsCategoryList() {
        return goodsCategoryList;
    }

    public void setGoodsCategoryList(List<ClassifyProduct> goodsCategoryList) {
        this.goodsCategoryList = goodsCategoryList;
    }

    public boolean isHasCheck() {
        return hasCheck;
    }

    public void setHasCheck(boolean hasCheck) {
        this.hasCheck = hasCheck;
    }

}
