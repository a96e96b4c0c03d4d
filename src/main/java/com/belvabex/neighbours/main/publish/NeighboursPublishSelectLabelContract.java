package com.belvabex.neighbours.main.publish;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.neighbours.main.publish.entity.NeighbourLabel;

/**
 * Contract between the publish-label screen and its presenter.
 */
public interface NeighboursPublishSelectLabelContract {

    interface View {
        /**
         * The labels a post can carry: topics, the user's workroom and clubs.
         */
        void setLabel(NeighbourLabel neighbourLabels);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getLabelList();
    }
}
