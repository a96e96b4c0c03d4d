/*
 * Connects OrderAddStudentActivity's view fields to the views in a layout by id, and routes clicks
 * on the birthday field, the submit button and the portrait area to its onViewClicked. Each lookup
 * is required, so a missing or wrongly typed view fails at bind time rather than later as a null.
 * unbind reverses this by clearing the fields and the three listeners, and it may run only once.
 */
package com.belvabex.xflc.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.ChooseEditMenu;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.UamaImageView;

public class OrderAddStudentActivity_ViewBinding implements Unbinder {
  private OrderAddStudentActivity target;

  private View cemChooseMemberBirthdayView;
  private View tvSubmitView;
  private View portraitGroupView;

  /**
   * Binds against the activity window's decor view, so the content layout must already be set when
   * this runs.
   */
  public OrderAddStudentActivity_ViewBinding(OrderAddStudentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderAddStudentActivity_ViewBinding(final OrderAddStudentActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. Each found view is also kept in a field so that unbind can
    // remove its listener.
    View view;
    target.ivAddMemberPortrait = Utils.findRequiredViewAsType(source, R.id.iv_add_member_portrait, "field 'ivAddMemberPortrait'", UamaImageView.class);
    target.cemChooseUser = Utils.findRequiredViewAsType(source, R.id.cem_choose_user, "field 'cemChooseUser'", ChooseEditMenu.class);
    target.mSexView = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSexView'", ChooseTwoView.class);
    view = Utils.findRequiredView(source, R.id.cem_choose_member_birthday, "field 'cemChooseMemberBirthday' and method 'onViewClicked'");
    target.cemChooseMemberBirthday = Utils.castView(view, R.id.cem_choose_member_birthday, "field 'cemChooseMemberBirthday'", ChooseEditMenu.class);
    cemChooseMemberBirthdayView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling onViewClicked. This
    // matters most for the submit button, where each call may start an upload and a request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.cemChoosePassCard = Utils.findRequiredViewAsType(source, R.id.cem_choose_pass_card, "field 'cemChoosePassCard'", ChooseEditMenu.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.etChooseCardId = Utils.findRequiredViewAsType(source, R.id.et_choose_card_id, "field 'etChooseCardId'", EditTextWithDel.class);
    target.llCardIdGroup = Utils.findRequiredViewAsType(source, R.id.ll_card_id_group, "field 'llCardIdGroup'", LinearLayout.class);
    target.tvPasscardTip = Utils.findRequiredViewAsType(source, R.id.tv_passcard_tip, "field 'tvPasscardTip'", TextView.class);
  }

  /**
   * Nulling target first makes a second call throw IllegalStateException. The activity fields are
   * then cleared so the activity no longer references the views.
   */
  @Override
  public void unbind() {
    OrderAddStudentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAddMemberPortrait = null;
    target.cemChooseUser = null;
    target.mSexView = null;
    target.cemChooseMemberBirthday = null;
    target.tvSubmit = null;
    target.portraitGroup = null;
    target.cemChoosePassCard = null;
    target.tvTip = null;
    target.etChooseCardId = null;
    target.llCardIdGroup = null;
    target.tvPasscardTip = null;

    // Listeners are removed from the kept views because each one holds a reference to the
    // activity.
    cemChooseMemberBirthdayView.setOnClickListener(null);
    cemChooseMemberBirthdayView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    portraitGroupView.setOnClickListener(null);
    portraitGroupView = null;
  }
}
