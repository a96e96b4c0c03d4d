package com.braberel.activity.business.product.comment;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.common.base.BaseView;

/**
 * Contract of the product comments screen: the presenter loads the comment counts of a product,
 * the view shows them on the filter tabs, or the empty state.
 */
public interface ProductCommentContract {

    abstract class Presenter extends BasePresenter<View> {
        protected abstract void getProductAppraiseCount(String productId);
    }

    interface View extends BaseView {
        void showProductAppraiseCount(ProductAppraiseCount count);

        void showNoData();
    }
}
