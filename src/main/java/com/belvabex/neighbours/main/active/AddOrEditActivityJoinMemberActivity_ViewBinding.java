/*
 * Binds the add-or-edit member screen's views to the activity's fields and sends clicks on four of
 * them (birthday, member connection, submit and portrait group) to the activity's single
 * onViewClicked method. The two-argument constructor looks up each required view by id under
 * source and assigns it to the target. It keeps the clickable views in its own fields so unbind
 * can later detach their listeners. unbind nulls every bound field and removes the listeners, and
 * it may run only once after construction.
 */
package com.belvabex.neighbours.main.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.ChooseEditMenu;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.R;

public class AddOrEditActivityJoinMemberActivity_ViewBinding implements Unbinder {
  private AddOrEditActivityJoinMemberActivity target;

  /**
   * These four fields are references to the clickable views, held apart from the target's fields
   * so unbind can still reach them to clear listeners after the target's fields are nulled.
   */
  private View cemBirthdayView;
  private View cemChooseMemberConnectView;
  private View tvSubmitView;
  private View portraitGroupView;

  @UiThread
  public AddOrEditActivityJoinMemberActivity_ViewBinding(
      AddOrEditActivityJoinMemberActivity target) {
    // Uses the window's decor view as the search root, so the activity's content layout must
    // already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrEditActivityJoinMemberActivity_ViewBinding(
      final AddOrEditActivityJoinMemberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description when the id is absent under source
    // or the view is not of the given class.
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_add_member_portrait, "field 'ivPortrait'", UamaImageView.class);
    target.cemChooseUser = Utils.findRequiredViewAsType(source, R.id.cem_choose_user, "field 'cemChooseUser'", ChooseEditMenu.class);
    target.cemChoosePhone = Utils.findRequiredViewAsType(source, R.id.cem_choose_phone, "field 'cemChoosePhone'", ChooseEditMenu.class);
    target.mSexView = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSexView'", ChooseTwoView.class);
    // The lookup and the cast are split so the raw View can be kept in cemBirthdayView; the
    // description names both the field and the method so a failure message points at either.
    view = Utils.findRequiredView(source, R.id.cem_choose_member_birthday, "field 'cemBirthday' and method 'onViewClicked'");
    target.cemBirthday = Utils.castView(view, R.id.cem_choose_member_birthday, "field 'cemBirthday'", ChooseEditMenu.class);
    cemBirthdayView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method with the clicked view, so the target tells them
        // apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cem_choose_member_connect, "field 'cemChooseMemberConnect' and method 'onViewClicked'");
    target.cemChooseMemberConnect = Utils.castView(view, R.id.cem_choose_member_connect, "field 'cemChooseMemberConnect'", ChooseEditMenu.class);
    cemChooseMemberConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get fields only and no click listener.
    target.cemChooseIDCard = Utils.findRequiredViewAsType(source, R.id.cem_choose_ID_card, "field 'cemChooseIDCard'", ChooseEditMenu.class);
    target.ivAddEdit = Utils.findRequiredViewAsType(source, R.id.iv_add_edit, "field 'ivAddEdit'", ImageView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_neighbour_activity_add_member_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_neighbour_activity_add_member_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_member_portrait_group, "field 'portraitGroup' and method 'onViewClicked'");
    target.portraitGroup = Utils.castView(view, R.id.rl_add_member_portrait_group, "field 'portraitGroup'", RelativeLayout.class);
    portraitGroupView = view;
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
    AddOrEditActivityJoinMemberActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields are nulled, so a failure partway through still blocks a
    // repeat unbind.
    this.target = null;

    target.ivPortrait = null;
    target.cemChooseUser = null;
    target.cemChoosePhone = null;
    target.mSexView = null;
    target.cemBirthday = null;
    target.cemChooseMemberConnect = null;
    target.cemChooseIDCard = null;
    target.ivAddEdit = null;
    target.tvSex = null;
    target.tvSubmit = null;
    target.portraitGroup = null;

    // Removing each listener drops the anonymous listener, which holds the target, from views that
    // may outlive this binding.
    cemBirthdayView.setOnClickListener(null);
    cemBirthdayView = null;
    cemChooseMemberConnectView.setOnClickListener(null);
    cemChooseMemberConnectView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    portraitGroupView.setOnClickListener(null);
    portraitGroupView = null;
  }
}
