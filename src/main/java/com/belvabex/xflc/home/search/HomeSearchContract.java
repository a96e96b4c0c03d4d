/*
 * Pairs the search screen's presenter and view contracts. The activity calls getSearchResultList
 * with isRefresh true for a new keyword, and with false for the next page only after getIsHasMore
 * returns true. On the View side, setIsRefresh and updataPrise replace the shown list, while
 * setLoadMore appends to it.
 */
package com.belvabex.xflc.home.search;

import android.content.Context;

import com.belvabex.common.base.BasePagePresenter;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.life.home.finance.entity.RuleBean;
import com.belvabex.neighbours.main.event.CommentEvent;
import com.belvabex.neighbours.main.event.NeighbourListActionEvent;

import java.util.List;

/**
 * 搜索结果
 */

public interface HomeSearchContract {

    abstract class Presenter extends BasePagePresenter<View> {

        protected abstract void request();
        protected abstract void getHotSearchList();
        protected abstract boolean getIsHasMore();
        /**
         * isRefresh true starts a new search for keeyword. false asks for the following page of
         * the same keyword.
         */
        protected abstract void getSearchResultList(Context context, boolean isRefresh, String keeyword);

        protected abstract void updataComment(CommentEvent commentEvent);
        protected abstract void updataPrise(NeighbourListActionEvent actionEvent);
        protected abstract void updataPriseAdd(int position);
        protected abstract void updataPriseCancel(int position);
    }

    /**
     * Callbacks the presenter uses to push results to the screen; the activity runs them on its
     * own list and views.
     */
    interface View {
        void setHotSearch(List<String> list);
        void setServerAndGoods(List<IconBean> serverList, List<ProductDetailInfo> goodList, List<RuleBean> infoList, boolean isknonHasMore, String keeyword);
        void setIsRefresh(boolean isHasMore, List<NeighbourDetailBean> neighbourList);
        void setLoadMore(boolean isHasMore, List<NeighbourDetailBean> neighbourList);
        void setSearchNothing();

        void updataComment(List<NeighbourDetailBean> neighbourList);
        void updataPrise(List<NeighbourDetailBean> neighbourList);
    }
}
