package com.belvabex.neighbours.main.talent;

import com.belvabex.common.base.BasePresenter;

import java.util.List;

/**
 * Contract between the neighbour talents list and its presenter.
 */
public interface NeighboursTalentContract {

    interface View {
        void loadDate(List<NeighboursTalentBean> beans);

        void initNoDataView();

        void loadComplete();
    }

    abstract class Presenter extends BasePresenter<View> {
        protected abstract void request();
    }
}
