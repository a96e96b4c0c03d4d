/*
 * Pairs an abstract presenter that fetches user info and order counts with the view calls it
 * drives to show loading, that info, the counts and messages.
 */
package com.belvabex.mine.home;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.mine.bean.MineHomeInfo;
import com.belvabex.mine.bean.MineUpdateNum;

public interface MineHomeContract {
    /**
     * Binding BasePresenter to this View type is what lets the presenter's getView() hand back
     * these methods.
     */
    abstract class Presenter extends BasePresenter<View> {
        protected abstract void getUserInfo();

        protected abstract void getOrderCount();
    }

    interface View {
        void showLoading();

        void hideLoading();

        void showInfo(MineHomeInfo info);

        void updateNumber(MineUpdateNum updateNumber);

        void showMessage(String msg);
    }

}
