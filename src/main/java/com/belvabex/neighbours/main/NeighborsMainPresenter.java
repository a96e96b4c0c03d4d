/*
 * An injectable presenter for the neighbours main page, with an empty @Inject constructor and an
 * init hook that does nothing.
 */
package com.belvabex.neighbours.main;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import javax.inject.Inject;

public class NeighborsMainPresenter extends NeighboursMainContract.Presenter {

    @Inject
    public NeighborsMainPresenter() {
    }

    @Override
    protected void init(FragmentManager fm, Context context) {
    }
}
