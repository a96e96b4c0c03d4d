package com.belvabex.mine.score.myscore;

import com.belvabex.common.base.BasePagePresenter;
import com.belvabex.common.base.BaseView;
import com.belvabex.mine.bean.MineMyScoreInfo;

import java.util.List;

/**
 * Contract between the score record list and its presenter: the presenter loads the records page
 * by page (filter chooses which records) and hands them to the View.
 */
public interface MyScoreListContract {

    interface View extends BaseView {

        void setData(List<MineMyScoreInfo> list);

        void addData(List<MineMyScoreInfo> list);

        void showNoData();

        void setCanLoadMore(boolean isCan);
    }

    abstract class Presenter extends BasePagePresenter<View> {

        /** isFirst true loads the first page again, false the next one. */
        protected abstract void getMyScoreInfo(String filter, boolean isFirst);
    }
}
