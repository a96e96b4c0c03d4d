/*
 * Wires `JobConnecterEditActivity`'s view fields and its click handler to views found under a root
 * view, and undoes that wiring in `unbind`. The constructor looks up three text inputs plus a
 * phone input, the two company menu items, the title bar and the save button. Clicks on the two
 * menu items and on save all go through debounced listeners to the activity's single
 * `onViewClicked`, which switches on the view id. `unbind` clears every field and listener and may
 * run only once per binding.
 */
package com.braberel.activity.server.headhunter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.TitleBar;

public class JobConnecterEditActivity_ViewBinding implements Unbinder {
  private JobConnecterEditActivity target;

  /**
   * Kept so `unbind` can remove the listeners. The save view has no matching field on the
   * activity.
   */
  private View tlCompanyStatusView;
  private View tlCompanyPeopleView;
  private View tvSaveView;

  public JobConnecterEditActivity_ViewBinding(JobConnecterEditActivity target) {
    // Uses the window's decor view as the root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public JobConnecterEditActivity_ViewBinding(final JobConnecterEditActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent, naming the field in the message.
    target.tvConnecterName = Utils.findRequiredViewAsType(source, R.id.tv_connecter_name, "field 'tvConnecterName'", TextView.class);
    target.etConnecterName = Utils.findRequiredViewAsType(source, R.id.et_connecter_name, "field 'etConnecterName'", EditText.class);
    target.etConnecterPhone = Utils.findRequiredViewAsType(source, R.id.et_connecter_phone, "field 'etConnecterPhone'", EditText.class);
    target.etConnecterEmail = Utils.findRequiredViewAsType(source, R.id.et_connecter_email, "field 'etConnecterEmail'", EditText.class);
    target.etCompanyDo = Utils.findRequiredViewAsType(source, R.id.et_company_do, "field 'etCompanyDo'", EditText.class);
    View view;
    // The two menu items are looked up once and serve both as fields and as click sources.
    view = Utils.findRequiredView(source, R.id.tl_company_status, "field 'tlCompanyStatus' and method 'onViewClicked'");
    target.tlCompanyStatus = Utils.castView(view, R.id.tl_company_status, "field 'tlCompanyStatus'", CommonMenuItem.class);
    tlCompanyStatusView = view;
    // The debouncing listener drops rapid repeat taps, so one tap does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tl_company_people, "field 'tlCompanyPeople' and method 'onViewClicked'");
    target.tlCompanyPeople = Utils.castView(view, R.id.tl_company_people, "field 'tlCompanyPeople'", CommonMenuItem.class);
    tlCompanyPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBar = Utils.findRequiredViewAsType(source, R.id.tv_bar, "field 'tvBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JobConnecterEditActivity target = this.target;
    // Calling `unbind` again after it has run throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConnecterName = null;
    target.etConnecterName = null;
    target.etConnecterPhone = null;
    target.etConnecterEmail = null;
    target.etCompanyDo = null;
    // Clearing the fields keeps the activity from pointing at views after unbinding.
    target.tlCompanyStatus = null;
    target.tlCompanyPeople = null;
    target.tvBar = null;

    // Removing the listeners drops the views' references back to the activity.
    tlCompanyStatusView.setOnClickListener(null);
    tlCompanyStatusView = null;
    tlCompanyPeopleView.setOnClickListener(null);
    tlCompanyPeopleView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
