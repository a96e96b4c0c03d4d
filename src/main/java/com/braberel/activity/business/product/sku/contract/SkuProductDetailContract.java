/*
 * Defines the MVP contract for the SKU product detail screen: a presenter that loads product
 * details and cart counts and routes each loaded detail to a display method, and a view that
 * renders each outcome.
 */
package com.braberel.activity.business.product.sku.contract;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.common.base.BaseView;
import com.belvabex.common.entity.ProductDetailInfo;

public interface SkuProductDetailContract {

    abstract class Presenter extends BasePresenter<View> {
        protected abstract void getProductDetail(String productId, String orderId, String shapShot);

        protected abstract void getProductCartsCounts();

        protected abstract void handleProductDetail(ProductDetailInfo detailInfo);
    }

    interface View extends BaseView {

        void showNormalProductDetail(ProductDetailInfo detailInfo);

        void showSnapshot(ProductDetailInfo detailInfo);

        void showNoDataView();

        void showNoInternet();

        void showShopCartCount(int count);
    }
}
