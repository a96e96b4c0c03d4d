/*
 * Defines the tabloid list screen's view callbacks and an abstract paged presenter, which
 * TabloidListActivity and TabloidListPresenter implement.
 */
package com.belvabex.xflc.main.tabloid;

import com.belvabex.common.base.BasePagePresenter;
import com.belvabex.common.entity.FocusBean;

import java.util.List;

public interface TabloidListContract {
    interface View {
        void setTabloidData(List<FocusBean> list);
        void setCanLoadMore(boolean canLoadMore);
        void onEnd();
    }


    abstract class Presenter extends BasePagePresenter<View> {

        /**
         * true restarts from the first page and replaces the list; false fetches the next page and
         * appends.
         */
        protected abstract void geData(boolean isFirstPage);

        protected abstract void cancelCalls();
    }
}
