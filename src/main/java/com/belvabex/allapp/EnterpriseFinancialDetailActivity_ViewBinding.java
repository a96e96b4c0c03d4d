/*
 * Connects the detail activity's fields to views found by id under a root view, and routes clicks
 * on the phone view to onViewClicked. The one-argument constructor uses the activity window's
 * decor view as that root. unbind undoes the work: it clears every field and the click listener.
 * It may run only once, because a second call finds no target and throws IllegalStateException.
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

public class EnterpriseFinancialDetailActivity_ViewBinding implements Unbinder {
  private EnterpriseFinancialDetailActivity target;

  /**
   * Kept separately so unbind can still remove the click listener after the activity's mTvPhone
   * field has been nulled.
   */
  private View tvPhoneView;

  public EnterpriseFinancialDetailActivity_ViewBinding(EnterpriseFinancialDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterpriseFinancialDetailActivity_ViewBinding(final EnterpriseFinancialDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup requires a view with that id and type under source; the quoted text names the
    // field in the failure message.
    target.mSdvBankIcon = Utils.findRequiredViewAsType(source, R.id.sdv_bank_icon, "field 'mSdvBankIcon'", SimpleDraweeView.class);
    target.mTvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_department_name, "field 'mTvDepartmentName'", TextView.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'mTvTel'", TextView.class);
    target.mTvDepartmentAddress = Utils.findRequiredViewAsType(source, R.id.tv_department_address, "field 'mTvDepartmentAddress'", TextView.class);
    // The phone view serves two purposes: it is looked up once, then cast for the field and given
    // the click handler.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onViewClicked'");
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    tvPhoneView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one burst of taps triggers a single
    // call.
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
    EnterpriseFinancialDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent, which makes any later unbind call fail at
    // the check above.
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

    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
  }
}
