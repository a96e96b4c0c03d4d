package com.belvabex.xflc.message.comment;

import cn.com.uama.retrofitmanager.bean.PageResult;

import com.belvabex.common.base.BasePagePresenter;
import com.belvabex.xflc.message.bean.CommentListItem;

import java.util.List;

/**
 * Pairs the comment tab (comments and replies on the user's neighbourhood posts) with the
 * presenter that pages them and checks a post still exists before opening it.
 */
public interface CommentListContract {
    interface View {
        void showLoading();

        void hideLoading();

        void showMessage(String msg);

        void showNoData();

        void setCanLoadMore(boolean isCan);

        void setData(List<CommentListItem> list);

        void addData(List<CommentListItem> list);

        void goNeighbourDetail(String neighbourId);
    }

    abstract class Presenter extends BasePagePresenter<View> {
        /**
         * isFirst true loads page 1 and replaces the list; false loads the next page.
         */
        protected abstract void requestList(boolean isFirst);

        protected abstract void handleData(List<CommentListItem> list, PageResult pageResultBean);

        protected abstract void getNeighbourDetail(String neighbourId);
    }
}
