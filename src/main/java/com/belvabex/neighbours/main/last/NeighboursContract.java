package com.belvabex.neighbours.main.last;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.common.entity.NeighbourDetailBean;

import java.util.List;

/**
 * Contract between the latest neighbour posts list and its presenter.
 */
public interface NeighboursContract {

    interface View {
        void loadDate(List<NeighbourDetailBean> beans);

        void initNoDataView();

        void loadComplete();

        void canloadMore(boolean flag);

        void notifys();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Loads the first page when isRefresh, the next one otherwise.
         */
        protected abstract void request(boolean isRefresh);
    }
}
