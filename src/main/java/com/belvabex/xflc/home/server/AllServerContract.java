/*
 * Declares the two sides of the all-services screen: a View that the presenter drives to draw the
 * user's own app grid, the categorized list of all apps, the category tabs and the edit or normal
 * state, and a Presenter that receives the screen's clicks and paging. The Presenter is a
 * BasePresenter bound to this View, so each presenter method ends by calling back into the View.
 */
package com.belvabex.xflc.home.server;

import android.content.Context;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.common.entity.IconBean;

import java.util.List;

public interface AllServerContract {

    interface View {
        void setMyAppVisible();

        void setMyAppView(List<IconBean> infos);

        void setMyAppEmptyView();

        /**
         * The second list is the user's current apps, passed along with the category's items.
         */
        void setServerList(List<IconBean> infos, List<IconBean> mineApps);

        void setServerType(List<String> mTypes, int selectIndex);

        /**
         * 改变我的应用
         */
        void changeMyApps(List<IconBean> mineApps);

        void setViewEditeStatus();

        void setViewNomal();

        void jumpServer(IconBean info);

        void show();

        boolean hide();
    }

    abstract class Presenter extends BasePresenter<View> {

        protected abstract void getServerList();

        /**
         * Returns TYPE_COMPLETE or TYPE_EDIT in AllServerPresenter, telling the caller which mode
         * the screen is in.
         */
        protected abstract int getStatus();

        /**
         * The list passed in is the view's edited copy of the user's apps, and it is only used
         * when leaving edit mode.
         */
        protected abstract void editButtonClick(Context mContext, List<IconBean> mineApps);

        protected abstract void myAppItemClick(int position);

        protected abstract void allServerItemClick(int position);


        protected abstract void onPageIndexAdd();

        protected abstract void onPageIndexMinus();

        protected abstract void serverTypeItemClick(int position);
    }
}
