/*
 * Assigns the feedback detail screen's ten view fields by looking up each id in a source view and
 * checking its type. unbind nulls all ten fields and drops the target. After that, the activity's
 * views must not be used, and a second unbind call fails.
 */
package com.belvabex.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.setting.R;

public class GiveOfferInfoActivity_ViewBinding implements Unbinder {
  private GiveOfferInfoActivity target;

  @UiThread
  public GiveOfferInfoActivity_ViewBinding(GiveOfferInfoActivity target) {
    // With no source given, the window's decor view is used, so ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiveOfferInfoActivity_ViewBinding(GiveOfferInfoActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class makes construction fail,
    // naming the field in the message.
    target.tvFeedbackDate = Utils.findRequiredViewAsType(source, R.id.tv_feedback_date, "field 'tvFeedbackDate'", TextView.class);
    target.tvFeedbackContent = Utils.findRequiredViewAsType(source, R.id.tv_feedback_content, "field 'tvFeedbackContent'", TextView.class);
    target.tvBraberel = Utils.findRequiredViewAsType(source, R.id.tv_braberel, "field 'tvBraberel'", TextView.class);
    target.tvReplyDate = Utils.findRequiredViewAsType(source, R.id.tv_reply_date, "field 'tvReplyDate'", TextView.class);
    target.rlReplay = Utils.findRequiredViewAsType(source, R.id.rl_replay, "field 'rlReplay'", RelativeLayout.class);
    target.tvReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'tvReplyContent'", TextView.class);
    target.gvFeedback = Utils.findRequiredViewAsType(source, R.id.gv_feedback, "field 'gvFeedback'", GridView.class);
    target.gvReplay = Utils.findRequiredViewAsType(source, R.id.gv_replay, "field 'gvReplay'", GridView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.replayLayout = Utils.findRequiredViewAsType(source, R.id.replay_layout, "field 'replayLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiveOfferInfoActivity target = this.target;
    // target doubles as the already-unbound flag, so it is read and cleared before any field is
    // reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFeedbackDate = null;
    target.tvFeedbackContent = null;
    target.tvBraberel = null;
    target.tvReplyDate = null;
    target.rlReplay = null;
    target.tvReplyContent = null;
    target.gvFeedback = null;
    target.gvReplay = null;
    target.mTitleBar = null;
    target.replayLayout = null;
  }
}
