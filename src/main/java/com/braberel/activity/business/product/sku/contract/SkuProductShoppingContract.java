package com.braberel.activity.business.product.sku.contract;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.common.base.BaseView;
import com.braberel.activity.business.product.sku.bean.SkuInfo;

/**
 * Contract of the SKU picker sheet: the presenter loads a product's SKUs and adds the chosen one
 * to the cart; the view shows the SKUs, confirms the cart addition or closes the sheet.
 */
public interface SkuProductShoppingContract {

    abstract class Presenter extends BasePresenter<View> {
        public abstract void addShoppingCart(String productId, int saleNum);

        public abstract void getProductSkuInfo(String groupId, String productId, String groupBuyingId, boolean isGiveOthers);
    }

    interface View extends BaseView {
        void setSkuInfo(SkuInfo skuInfo);

        void addShoppingCartSuccess();

        void dismissDialog();
    }
}
