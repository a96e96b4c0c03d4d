package com.belvabex.xflc.address;

import com.belvabex.common.base.BasePresenter;

public interface SelectLocationContract {
    interface View {
    }

    abstract class Presenter extends BasePresenter<View> {

        /** Searches the chosen city for places matching key. */
        abstract void search(String key);
    }
}
