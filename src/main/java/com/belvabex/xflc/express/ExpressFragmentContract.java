package com.belvabex.xflc.express;

import com.belvabex.common.base.BasePresenter;
import com.braberel.domain.resp.ExpressMailResp;

/**
 * Contract between the express list and its presenter.
 */
public interface ExpressFragmentContract {

    interface View {
        /** A page of parcels, or null when the request failed. */
        void setData(ExpressMailResp data);
    }

    abstract class Presenter extends BasePresenter<View> {
        /** Loads the first page of parcels in this accept state (empty for all). */
        abstract void getNewData(String type);

        /** Loads the page after curPager. */
        abstract void getNextData(String type, int curPager);
    }
}
