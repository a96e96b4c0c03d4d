/*
 * Binds BankLendDetailActivity's nine view fields, wires the phone view's click to onViewClicked,
 * and undoes both on unbind. The phone view is looked up once, cast to TextView for its field and
 * also kept in viewTvPhone so its listener can be removed later. Every other field is a typed
 * required lookup that fails at bind time if its id is missing.
 */
package com.belvabex.allapp;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braberel.R;
import com.belvabex.common.view.TitleBar;

public class BankLendDetailActivity_ViewBinding implements Unbinder {
    private BankLendDetailActivity target;

    /**
     * Holds the clickable view so unbind can detach its listener after the target's field has been
     * cleared.
     */
    private View viewTvPhone;

    public BankLendDetailActivity_ViewBinding(BankLendDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BankLendDetailActivity_ViewBinding(final BankLendDetailActivity target, View source) {
        this.target = target;

        target.mSdvBankIcon = Utils.findRequiredViewAsType(source, R.id.sdv_bank_icon, "field 'mSdvBankIcon'", SimpleDraweeView.class);
        target.mTvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_department_name, "field 'mTvDepartmentName'", TextView.class);
        target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'mTvTel'", TextView.class);
        target.mTvDepartmentAddress = Utils.findRequiredViewAsType(source, R.id.tv_department_address, "field 'mTvDepartmentAddress'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onViewClicked'");
        target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        viewTvPhone = view;
        // ButterKnife's debouncing listener ignores further clicks in the same frame, so a quick
        // double tap triggers onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mTabsLoan = Utils.findRequiredViewAsType(source, R.id.tabs_loan, "field 'mTabsLoan'", TabLayout.class);
        target.mVpLoan = Utils.findRequiredViewAsType(source, R.id.vp_loan, "field 'mVpLoan'", ViewPager.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
        target.llBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BankLendDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSdvBankIcon = null;
        target.mTvDepartmentName = null;
        target.mTvTel = null;
        target.mTvDepartmentAddress = null;
        target.mTvPhone = null;
        target.mTabsLoan = null;
        target.mVpLoan = null;
        target.title = null;
        target.llBank = null;

        // Removing the listener drops the click callback's reference to the activity.
        viewTvPhone.setOnClickListener(null);
        viewTvPhone = null;
    }
}
