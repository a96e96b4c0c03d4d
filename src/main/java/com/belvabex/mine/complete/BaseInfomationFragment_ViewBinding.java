/*
 * Connects BaseInfomationFragment to the views under a root view. The constructor looks up each
 * required view, assigns the fragment's field, and for clickable views keeps its own reference and
 * installs a debouncing listener that calls onViewClicked. unbind reverses every step: it nulls
 * the fields, removes the listeners and drops the references. The constructor must run before
 * unbind, and unbind may run only once, because a second call finds target cleared and throws.
 */
package com.belvabex.mine.complete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.EditMenuItem;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;

public class BaseInfomationFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. Null here means the bindings are already cleared.
   */
  private BaseInfomationFragment target;

  /**
   * These references exist only so unbind can remove listeners. ll_user_name_group and
   * tv_info_submit have no fragment field, so these are the only handles on them.
   */
  private View cmiNationView;
  private View cmiMarriageView;
  private View cmiEducationView;
  private View cmiBirthdayView;
  private View cmiCountryView;
  private View cmiNativePlaceView;
  private View llUserNameGroupView;
  private View tvInfoSubmitView;

  @UiThread
  public BaseInfomationFragment_ViewBinding(final BaseInfomationFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an error that names the field, instead of leaving it null. The
    // description string becomes part of that message.
    target.cmiNowAddress = Utils.findRequiredViewAsType(source, R.id.cmi_now_address, "field 'cmiNowAddress'", CommonMenuItem.class);
    target.tvMineInfoName = Utils.findRequiredViewAsType(source, R.id.tv_mine_info_name, "field 'tvMineInfoName'", TextView.class);
    target.tvMineInfoRelName = Utils.findRequiredViewAsType(source, R.id.tv_mine_info_rel_name, "field 'tvMineInfoRelName'", TextView.class);
    target.llGoRealName = Utils.findRequiredViewAsType(source, R.id.ll_go_real_name, "field 'llGoRealName'", LinearLayout.class);
    // A view that is both a field and a click target is looked up once, cast into the field, and
    // kept locally for unbinding. Its description names both uses.
    view = Utils.findRequiredView(source, R.id.cmi_nation, "field 'cmiNation' and method 'onViewClicked'");
    target.cmiNation = Utils.castView(view, R.id.cmi_nation, "field 'cmiNation'", CommonMenuItem.class);
    cmiNationView = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap, for example on submit, calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmi_marriage, "field 'cmiMarriage' and method 'onViewClicked'");
    target.cmiMarriage = Utils.castView(view, R.id.cmi_marriage, "field 'cmiMarriage'", CommonMenuItem.class);
    cmiMarriageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmi_education, "field 'cmiEducation' and method 'onViewClicked'");
    target.cmiEducation = Utils.castView(view, R.id.cmi_education, "field 'cmiEducation'", CommonMenuItem.class);
    cmiEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmi_birthday, "field 'cmiBirthday' and method 'onViewClicked'");
    target.cmiBirthday = Utils.castView(view, R.id.cmi_birthday, "field 'cmiBirthday'", CommonMenuItem.class);
    cmiBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmi_country, "field 'cmiCountry' and method 'onViewClicked'");
    target.cmiCountry = Utils.castView(view, R.id.cmi_country, "field 'cmiCountry'", CommonMenuItem.class);
    cmiCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmi_native_place, "field 'cmiNativePlace' and method 'onViewClicked'");
    target.cmiNativePlace = Utils.castView(view, R.id.cmi_native_place, "field 'cmiNativePlace'", CommonMenuItem.class);
    cmiNativePlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The editable rows and containers are only assigned to fields. They get no listener, so
    // unbind only nulls them.
    target.cmiAddress = Utils.findRequiredViewAsType(source, R.id.cmi_address, "field 'cmiAddress'", EditMenuItem.class);
    target.cmiBelong = Utils.findRequiredViewAsType(source, R.id.cmi_belong, "field 'cmiBelong'", EditMenuItem.class);
    target.cmiSos = Utils.findRequiredViewAsType(source, R.id.cmi_sos, "field 'cmiSos'", EditMenuItem.class);
    target.cmiSosPhone = Utils.findRequiredViewAsType(source, R.id.cmi_sos_phone, "field 'cmiSosPhone'", EditMenuItem.class);
    target.uamaRefreshView = Utils.findRequiredViewAsType(source, R.id.urv_base_info, "field 'uamaRefreshView'", UamaRefreshView.class);
    target.scrBaseInfo = Utils.findRequiredViewAsType(source, R.id.scr_base_info, "field 'scrBaseInfo'", ScrollView.class);
    // Bound for clicks only, so the description names just the method and no fragment field is
    // set.
    view = Utils.findRequiredView(source, R.id.ll_user_name_group, "method 'onViewClicked'");
    llUserNameGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_info_submit, "method 'onViewClicked'");
    tvInfoSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseInfomationFragment target = this.target;
    // Clearing target first makes a repeated unbind fail loudly instead of running the cleanup
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field keeps the fragment from holding the old view tree after its views are
    // destroyed.
    target.cmiNowAddress = null;
    target.tvMineInfoName = null;
    target.tvMineInfoRelName = null;
    target.llGoRealName = null;
    target.cmiNation = null;
    target.cmiMarriage = null;
    target.cmiEducation = null;
    target.cmiBirthday = null;
    target.cmiCountry = null;
    target.cmiNativePlace = null;
    target.cmiAddress = null;
    target.cmiBelong = null;
    target.cmiSos = null;
    target.cmiSosPhone = null;
    target.uamaRefreshView = null;
    target.scrBaseInfo = null;

    // Each anonymous listener captures target, so removing it ends the link from the view back to
    // the fragment before the local reference is dropped.
    cmiNationView.setOnClickListener(null);
    cmiNationView = null;
    cmiMarriageView.setOnClickListener(null);
    cmiMarriageView = null;
    cmiEducationView.setOnClickListener(null);
    cmiEducationView = null;
    cmiBirthdayView.setOnClickListener(null);
    cmiBirthdayView = null;
    cmiCountryView.setOnClickListener(null);
    cmiCountryView = null;
    cmiNativePlaceView.setOnClickListener(null);
    cmiNativePlaceView = null;
    llUserNameGroupView.setOnClickListener(null);
    llUserNameGroupView = null;
    tvInfoSubmitView.setOnClickListener(null);
    tvInfoSubmitView = null;
  }
}
