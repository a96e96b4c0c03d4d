/*
 * Pairs a view that takes a list of NeighboursTopicBean with a presenter bound through
 * BasePresenter<View>. The presenter's one action is request(), which takes no arguments.
 */
package com.belvabex.neighbours.main.topic.contract;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.neighbours.main.topic.bean.NeighboursTopicBean;

import java.util.List;

/**
 * Contract between the neighbour topics list and its presenter.
 */
public interface NeighboursTopicContract {

    interface View {
        void loadDate(List<NeighboursTopicBean> resultList);

        void initNoDataView();

        void loadComplete();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void request();
    }
}
