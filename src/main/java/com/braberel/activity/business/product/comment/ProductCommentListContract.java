package com.braberel.activity.business.product.comment;

import cn.com.uama.retrofitmanager.bean.PageResult;

import com.belvabex.common.base.BasePagePresenter;
import com.belvabex.common.base.BaseView;
import com.belvabex.common.entity.ProductComment;

import java.util.List;

/**
 * Contract of one tab of a product's comments: the presenter loads pages of comments with a filter,
 * the view shows the first page, appends later ones and toggles load-more.
 */
public interface ProductCommentListContract {

    abstract class Presenter extends BasePagePresenter<View> {
        protected abstract void requestCommentList(String productId, String appraiseFilter, boolean hasWord, boolean isFirst);

        protected abstract void handleData(List<ProductComment> list, PageResult result);
    }

    interface View extends BaseView {
        void setData(List<ProductComment> list);

        void addData(List<ProductComment> list);

        void setCanLoadMore(boolean isCan);

        void showNoData();
    }
}
