package com.belvabex.xflc.message.notice;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.xflc.message.bean.NoticeTypeInfo;

import java.util.List;

/**
 * Pairs the notice tab (one row a notice type, with its latest notice and unread count) with the
 * presenter that loads the type summaries.
 */
public interface NoticeContract {
    interface View {
        void showLoading();

        void hideLoading();

        void showMessage(String msg);

        /**
         * Receives a list with at least one type; an empty answer goes to showNoData instead.
         */
        void showData(List<NoticeTypeInfo> dataList);

        void showNoData();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * showProgress false is used by pull to refresh, which has its own spinner.
         */
        protected abstract void requestList(boolean showProgress);
    }
}
