/*
 * Presenter for the location screen, built by a no-argument injectable constructor.
 */
package com.belvabex.xflc.address;

import javax.inject.Inject;

public class SelectLocationPresenter extends SelectLocationContract.Presenter {
    @Inject
    public SelectLocationPresenter() {
    }

    @Override
    void search(String key) {

    }

}
