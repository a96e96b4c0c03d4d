/*
 * Holds the state of a SKU selection screen: the selected SkuItem, the product model, one
 * SkuAdapter per attribute, the selected member entities and a String-keyed map of SkuModel. The
 * fields are package-private, so code in this package can reach them directly as well as through
 * the accessors. getSelectSkuPropertiesStr builds the display text of the current choice from the
 * adapters.
 */
package com.braberel.activity.business.product.sku.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SkuUiData {
    SkuItem selectSkuItem;
    SkuProductModel skuProductModel;
    /**
     * The order of this list sets the order of names in getSelectSkuPropertiesStr.
     */
    List<SkuAdapter> adapters = new ArrayList<>();
    List<SkuProductModel.AttributesEntity.AttributeMembersEntity> selectedEntities = new ArrayList<>();
    /**
     * Stays null until setResult is called, unlike the two lists, which start empty.
     */
    Map<String,SkuModel> result;

    public SkuItem getSelectSkuItem() {
        return selectSkuItem;
    }

    public void setSelectSkuItem(SkuItem selectSkuItem) {
        this.selectSkuItem = selectSkuItem;
    }

    public SkuProductModel getSkuProductModel() {
        return skuProductModel;
    }

    public void setSkuProductModel(SkuProductModel skuProductModel) {
        this.skuProductModel = skuProductModel;
    }

    public List<SkuAdapter> getAdapters() {
        return adapters;
    }

    public void setAdapters(List<SkuAdapter> adapters) {
        this.adapters = adapters;
    }

    public List<SkuProductModel.AttributesEntity.AttributeMembersEntity> getSelectedEntities() {
        return selectedEntities;
    }

    public void setSelectedEntities(List<SkuProductModel.AttributesEntity.AttributeMembersEntity> selectedEntities) {
        this.selectedEntities = selectedEntities;
    }

    public Map<String, SkuModel> getResult() {
        return result;
    }

    public void setResult(Map<String, SkuModel> result) {
        this.result = result;
    }

    /**
     * Each adapter with a selected member adds its name and a space, and adapters with no
     * selection are skipped; e.g. "Red" and "XL" give "Red XL " with a trailing space, and no
     * selections give an empty string.
     */
    public String getSelectSkuPropertiesStr(){
        StringBuffer stringBuffer=new StringBuffer();
        for (SkuAdapter skuAdapter : adapters) {
            if(skuAdapter.getCurrentSelectedItem()!=null) {
                stringBuffer.append(skuAdapter.getCurrentSelectedItem().getName());
                stringBuffer.append(" ");
            }
        }
        return stringBuffer.toString();
    }
}
