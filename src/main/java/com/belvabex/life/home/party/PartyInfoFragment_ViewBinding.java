/*
 * Sets the fragment's list, refresh and load views from views found by id under the given root,
 * and clears them again in unbind. findRequiredViewAsType fails when an id is missing or the view
 * has the wrong type, and its message names the field.
 */
package com.belvabex.life.home.party;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.life.R;

public class PartyInfoFragment_ViewBinding implements Unbinder {
    private PartyInfoFragment target;

    @UiThread
    public PartyInfoFragment_ViewBinding(PartyInfoFragment target, View source) {
        this.target = target;

        target.rcvBlueberry = Utils.findRequiredViewAsType(source, R.id.rcv_blueberry, "field 'rcvBlueberry'", RefreshRecyclerView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.uiv_blueberry_list, "field 'refreshView'", UamaRefreshView.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PartyInfoFragment target = this.target;
        // A second unbind throws, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the fragment's references to the views that were torn down.
        target.rcvBlueberry = null;
        target.refreshView = null;
        target.loadView = null;
    }
}
