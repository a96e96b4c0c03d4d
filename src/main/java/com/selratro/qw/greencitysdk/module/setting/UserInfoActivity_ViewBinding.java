/*
 * Binds and releases the five UserInfoActivity view fields using Butter Knife utilities. The
 * constructor looks up each view by id under the source view and casts it, and unbind clears them
 * once.
 */
package com.selratro.qw.greencitysdk.module.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratro.qw.greencitysdk.R;

public class UserInfoActivity_ViewBinding implements Unbinder{
    private UserInfoActivity target;

    /**
     * Each lookup throws if its id is missing from the layout or the view has another type; the
     * quoted field name goes into that error message.
     */
    public UserInfoActivity_ViewBinding(UserInfoActivity target,View source) {
        this.target = target;
        target.mToolbar= Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.toolbarTitle= Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.tvAccountNumber= Utils.findRequiredViewAsType(source, R.id.tv_smart_userinfo_account_number, "field 'tvAccountNumber'", TextView.class);
        target.tvUserName= Utils.findRequiredViewAsType(source, R.id.tv_smart_userinfo_username, "field 'tvUserName'", TextView.class);
        target.tvIdCard= Utils.findRequiredViewAsType(source, R.id.tv_smart_userinfo_idcard, "field 'tvIdCard'", TextView.class);

    }

    @Override
    public void unbind() {
        // Clearing target before the fields makes a second unbind fail with IllegalStateException
        // rather than run twice.
        UserInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mToolbar=null;
        target.toolbarTitle=null;
        target.tvAccountNumber=null;
        target.tvUserName=null;
        target.tvIdCard=null;
    }
}
