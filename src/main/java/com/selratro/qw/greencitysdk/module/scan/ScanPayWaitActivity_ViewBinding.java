/*
 * Assigns ScanPayWaitActivity's toolbar, title, payee, amount and confirm-button fields from views
 * found by id under a given root view, and sets them back to null on unbind. The constructor must
 * run before the activity uses any of those fields.
 */
package com.selratro.qw.greencitysdk.module.scan;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.greencitysdk.R;

public class ScanPayWaitActivity_ViewBinding implements Unbinder {
    private ScanPayWaitActivity target;

    public ScanPayWaitActivity_ViewBinding(ScanPayWaitActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent or the view has
        // another type, so the layout and the field types must agree.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.tv_pwd_name = Utils.findRequiredViewAsType(source, R.id.tv_pwd_name, "field 'tv_pwd_name'", TextView.class);
        target.tv_pwd_money = Utils.findRequiredViewAsType(source, R.id.tv_pwd_money, "field 'tv_pwd_money'", TextView.class);
        target.btn_pay_confirm = Utils.findRequiredViewAsType(source, R.id.btn_pay_confirm, "field 'btn_pay_confirm'", Button.class);
    }

    @Override
    public void unbind() {
        ScanPayWaitActivity target = this.target;
        // A second unbind throws here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.toolbarTitle = null;
        target.tv_pwd_name = null;
        target.tv_pwd_money = null;
        target.btn_pay_confirm = null;
    }
}
