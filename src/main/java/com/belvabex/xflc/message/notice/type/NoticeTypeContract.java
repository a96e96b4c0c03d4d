/*
 * Defines both sides of the notice list screen: the View that the activity implements, and the
 * abstract Presenter, built on BasePagePresenter, that fetches pages, clears notices and resolves
 * details. Presenter methods take the notice type as a string. Results come back through View
 * callbacks: setData for a first page, addData for later pages, plus setCanLoadMore, showNoData
 * and cleanNotice.
 */
package com.belvabex.xflc.message.notice.type;

import com.braberel.domain.PageResultBean;
import com.belvabex.common.base.BasePagePresenter;
import com.belvabex.xflc.message.bean.NoticeDetail;
import com.belvabex.xflc.message.bean.NoticeListItem;

import java.util.List;

public interface NoticeTypeContract {
    interface View {
        void showLoading();

        void hideLoading();

        void setData(List<NoticeListItem> noticeListItems);

        void addData(List<NoticeListItem> noticeListItems);

        void setCanLoadMore(boolean canLoadMore);

        void showErrorMessage(String errorMessage);

        void showNoData();

        void cleanNotice();

        void handleNoticeDetail(NoticeDetail noticeDetail);
    }

    abstract class Presenter extends BasePagePresenter<View> {

        protected abstract void requestList(String noticeType, boolean needLoading);

        protected abstract void requestCleanNotice(String noticeType);

        protected abstract void handleData(List<NoticeListItem> noticeListItemList, PageResultBean pageResultBean);

        protected abstract void requestNoticeDetail(String noticeId, String skipType);

        protected abstract void requestNoticeUnRead(String skipType, boolean needLoading);

        protected abstract void addNoticeRedCount(String noticeId, int sendType);
    }
}
