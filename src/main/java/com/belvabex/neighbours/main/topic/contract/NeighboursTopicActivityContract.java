package com.belvabex.neighbours.main.topic.contract;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.common.entity.NeighbourDetailBean;

import java.util.List;

/**
 * Contract between the posts list of one topic and its presenter.
 */
public interface NeighboursTopicActivityContract {

    interface View {
        void loadDate(List<NeighbourDetailBean> list);

        void initNoDataView();

        void loadComplete();

        void canloadMore(boolean canloadmore);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Loads the first page when isRefresh, the next one otherwise; empty subCode or topicType
         * is left out of the request.
         */
        public abstract void request(boolean isRefresh, String subCode, String topicType);
    }
}
