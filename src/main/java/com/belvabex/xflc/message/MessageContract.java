package com.belvabex.xflc.message;

import com.braberel.domain.UserNoticeNum;
import com.belvabex.common.base.BasePresenter;

/**
 * Pairs the message centre with the presenter that fetches the unread counts of its tabs and
 * marks every notice read.
 */
public interface MessageContract {
    interface View {
        /**
         * Receives the latest unread counts; null when the server sent none.
         */
        void showNoticeNum(UserNoticeNum userNoticeNum);

        void allReadSuccess();

        void showMessage(String msg);
    }

    abstract class Presenter extends BasePresenter<View> {
        protected abstract void requestNoticeNum();

        protected abstract void requestAllRead();
    }
}
