/*
 * Binds ActivityApplyDetailActivity's annotated fields to views looked up under a root view. It
 * also routes clicks on six of those views to the activity's onViewClicked. unbind undoes both
 * steps, clearing the fields and detaching the listeners.
 */
package com.belvabex.neighbours.main.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.ChooseEditMenu;
import com.belvabex.neighbours.R;

import widget.ListPortraitView;

public class ActivityApplyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private ActivityApplyDetailActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners, including the two that have
   * no field in the activity.
   */
  private View timeView;
  private View projectView;
  private View agreementView;
  private View scoreView;
  private View joinPeopleGroupView;
  private View submitView;

  @UiThread
  public ActivityApplyDetailActivity_ViewBinding(ActivityApplyDetailActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityApplyDetailActivity_ViewBinding(final ActivityApplyDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when a required view is missing
    // or has the wrong type.
    target.lpvActivityJoined = Utils.findRequiredViewAsType(source, R.id.lpv_activity_joined, "field 'lpvActivityJoined'", ListPortraitView.class);
    target.tvActivityJoinedNum = Utils.findRequiredViewAsType(source, R.id.tv_activity_joined_num, "field 'tvActivityJoinedNum'", TextView.class);
    target.tvActivityJoinedAddress = Utils.findRequiredViewAsType(source, R.id.tv_activity_joined_address, "field 'tvActivityJoinedAddress'", TextView.class);
    // Looked up and cast in separate steps because the same view also needs a click listener
    // attached below.
    view = Utils.findRequiredView(source, R.id.cem_choose_member_activity_time, "field 'time' and method 'onViewClicked'");
    target.time = Utils.castView(view, R.id.cem_choose_member_activity_time, "field 'time'", ChooseEditMenu.class);
    timeView = view;
    // A debouncing listener, so rapid repeat taps do not run onViewClicked twice in a row; every
    // bound view forwards to that one method, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cem_choose_member_activity_project, "field 'project' and method 'onViewClicked'");
    target.project = Utils.castView(view, R.id.cem_choose_member_activity_project, "field 'project'", ChooseEditMenu.class);
    projectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNote = Utils.findRequiredViewAsType(source, R.id.ed_activity_join_comment, "field 'etNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_agreement, "field 'tvActivityAgreement' and method 'onViewClicked'");
    target.tvActivityAgreement = Utils.castView(view, R.id.tv_activity_agreement, "field 'tvActivityAgreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvActivityScoreHint = Utils.findRequiredViewAsType(source, R.id.tv_activity_score_hint, "field 'tvActivityScoreHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_score, "field 'tvActivityScore' and method 'onViewClicked'");
    target.tvActivityScore = Utils.castView(view, R.id.tv_activity_score, "field 'tvActivityScore'", TextView.class);
    scoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.allGroup = Utils.findRequiredViewAsType(source, R.id.ll_activity_apply_detail_group, "field 'allGroup'", LinearLayout.class);
    target.llScoreGroup = Utils.findRequiredViewAsType(source, R.id.ll_score_ll_group, "field 'llScoreGroup'", LinearLayout.class);
    // The join-people group and the submit button have no field in the activity; only their click
    // listeners are set.
    view = Utils.findRequiredView(source, R.id.ll_activity_submit_join_people_group, "method 'onViewClicked'");
    joinPeopleGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_neighbour_activity_submit, "method 'onViewClicked'");
    submitView = view;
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
    ActivityApplyDetailActivity target = this.target;
    // A second call to unbind fails here instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind is detected by the check above.
    this.target = null;

    target.lpvActivityJoined = null;
    target.tvActivityJoinedNum = null;
    target.tvActivityJoinedAddress = null;
    target.time = null;
    target.project = null;
    target.etNote = null;
    target.tvActivityAgreement = null;
    target.tvActivityScoreHint = null;
    target.tvActivityScore = null;
    target.allGroup = null;
    target.llScoreGroup = null;

    // Removing the listeners drops the views' references to the activity through the click
    // closures.
    timeView.setOnClickListener(null);
    timeView = null;
    projectView.setOnClickListener(null);
    projectView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    scoreView.setOnClickListener(null);
    scoreView = null;
    joinPeopleGroupView.setOnClickListener(null);
    joinPeopleGroupView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
