package com.belvabex.neighbours.main.group;

import com.belvabex.common.base.BasePresenter;

import java.util.List;

/**
 * Contract between the neighbour club list and its presenter.
 */
public interface NeighboursGroupContract {

    interface View {
        void loadDate(List<NeighboursGroupBean> resultList);

        void initNoDataView();

        void loadComplete();

        void canloadMore(boolean flag);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Loads the first page when isRefresh, the next one otherwise.
         */
        protected abstract void request(boolean isRefresh);
    }
}
