/*
 * Pairs the neighbours main page's view, which only receives a tab pager adapter, with an abstract
 * presenter that must provide an init step taking a fragment manager.
 */
package com.belvabex.neighbours.main;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.belvabex.common.base.BasePagePresenter;

public interface NeighboursMainContract {

    interface View {
        void setPagerAdapter(NeighboursMainTabFragmentAdapter adapter);
    }

    abstract class Presenter extends BasePagePresenter<View> {

        protected abstract void init(FragmentManager fm, Context context);
    }
}
