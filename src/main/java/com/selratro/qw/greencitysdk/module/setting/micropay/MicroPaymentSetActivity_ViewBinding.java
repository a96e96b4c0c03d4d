/*
 * Butter Knife view binding for MicroPaymentSetActivity. The constructor finds the toolbar, title
 * and amount list in the given view and writes them into the activity's fields. unbind sets them
 * to null and clears its target reference.
 */
package com.selratro.qw.greencitysdk.module.setting.micropay;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.greencitysdk.R;

public class MicroPaymentSetActivity_ViewBinding implements Unbinder {
    private MicroPaymentSetActivity target;

    public MicroPaymentSetActivity_ViewBinding(MicroPaymentSetActivity target,View source){
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar,"field 'mToolbar'",Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source,R.id.toolbar_title,"field 'toolbarTitle'",TextView.class);
        target.listView = Utils.findRequiredViewAsType(source,R.id.mianmiList,"field 'listView'",ListView.class);
    }

    @Override
    public void unbind() {
        MicroPaymentSetActivity target = this.target;
        // Calling unbind twice throws, since the first call cleared the target.
        if (target == null)throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbar = null;
        target.toolbarTitle = null;
        target.listView = null;
    }
}
