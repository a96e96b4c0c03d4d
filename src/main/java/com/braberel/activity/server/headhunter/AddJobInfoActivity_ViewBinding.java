/*
 * Looks up AddJobInfoActivity's views under a root view, stores them in the activity's fields, and
 * attaches one debounced listener to each clickable row and each save button. Every listener
 * passes the clicked view to the single onViewClicked method, so that method must tell the clicks
 * apart by the view's id. The constructor does all lookups in one pass and throws on the first
 * missing or wrongly typed view. unbind undoes this by clearing the eleven activity fields it set
 * and detaching all six listeners. It can run only once, because the target is nulled on the first
 * call.
 */
package com.braberel.activity.server.headhunter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.TitleBar;

/**
 * Binds AddJobInfoActivity's views; the year, education, pay and description rows and the two save
 * buttons route clicks to the activity's onViewClicked.
 */
public class AddJobInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which is how a repeated unbind is detected.
   */
  private AddJobInfoActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners. The two save buttons
   * have no activity field, so tvSaveView and tvSavePublishView are their only references here.
   */
  private View tlNeedYearView;
  private View tlNeedEducationView;
  private View tlNeedPriseView;
  private View tlJobDescView;
  private View tvSaveView;
  private View tvSavePublishView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups throw.
   */
  public AddJobInfoActivity_ViewBinding(AddJobInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddJobInfoActivity_ViewBinding(final AddJobInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // text names the field in that error message.
    target.tvBar = Utils.findRequiredViewAsType(source, R.id.tv_bar, "field 'tvBar'", TitleBar.class);
    target.tvJobName = Utils.findRequiredViewAsType(source, R.id.tv_job_name, "field 'tvJobName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tl_need_year, "field 'tlNeedYear' and method 'onViewClicked'");
    // The row is found once and then cast, because the same view serves both as a field and as a
    // click source.
    target.tlNeedYear = Utils.castView(view, R.id.tl_need_year, "field 'tlNeedYear'", CommonMenuItem.class);
    tlNeedYearView = view;
    // A debounced listener ignores a click that arrives while the previous one is still being
    // handled, so a quick double tap on the row calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tl_need_education, "field 'tlNeedEducation' and method 'onViewClicked'");
    target.tlNeedEducation = Utils.castView(view, R.id.tl_need_education, "field 'tlNeedEducation'", CommonMenuItem.class);
    tlNeedEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tl_need_prise, "field 'tlNeedPrise' and method 'onViewClicked'");
    target.tlNeedPrise = Utils.castView(view, R.id.tl_need_prise, "field 'tlNeedPrise'", CommonMenuItem.class);
    tlNeedPriseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etJobMark = Utils.findRequiredViewAsType(source, R.id.et_job_mark, "field 'etJobMark'", EditText.class);
    target.etJobName = Utils.findRequiredViewAsType(source, R.id.et_job_name, "field 'etJobName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tl_job_desc, "field 'tlJobDesc' and method 'onViewClicked'");
    target.tlJobDesc = Utils.castView(view, R.id.tl_job_desc, "field 'tlJobDesc'", CommonMenuItem.class);
    tlJobDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etJobMoney = Utils.findRequiredViewAsType(source, R.id.et_job_money, "field 'etJobMoney'", EditText.class);
    target.rlJobAll = Utils.findRequiredViewAsType(source, R.id.rl_job_all, "field 'rlJobAll'", RelativeLayout.class);
    target.rcvWelfareTag = Utils.findRequiredViewAsType(source, R.id.rcv_welfare_tag, "field 'rcvWelfareTag'", RecyclerView.class);
    // Only the click is bound here and no field is set; onViewClicked receives the button as p0.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_publish, "method 'onViewClicked'");
    tvSavePublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddJobInfoActivity target = this.target;
    // The target is read and nulled first, so a second unbind finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBar = null;
    target.tvJobName = null;
    target.tlNeedYear = null;
    target.tlNeedEducation = null;
    target.tlNeedPrise = null;
    target.etJobMark = null;
    target.etJobName = null;
    target.tlJobDesc = null;
    target.etJobMoney = null;
    target.rlJobAll = null;
    target.rcvWelfareTag = null;

    // The listeners are removed before the references are dropped, so the views no longer reach
    // the activity that the anonymous listeners capture.
    tlNeedYearView.setOnClickListener(null);
    tlNeedYearView = null;
    tlNeedEducationView.setOnClickListener(null);
    tlNeedEducationView = null;
    tlNeedPriseView.setOnClickListener(null);
    tlNeedPriseView = null;
    tlJobDescView.setOnClickListener(null);
    tlJobDescView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvSavePublishView.setOnClickListener(null);
    tvSavePublishView = null;
  }
}
