/*
 * Connects PerfectInformationActivity to its inflated layout. The constructor finds each required
 * view under the source view and stores it in the activity's fields. It then gives the five
 * buttons debouncing listeners that all forward to onViewClicked. unbind reverses this by clearing
 * the fields and listeners; a second call throws.
 */
package com.braberel.activity.my.usercenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.UamaImageView;

public class PerfectInformationActivity_ViewBinding implements Unbinder {
  private PerfectInformationActivity target;

  /**
   * The button views are kept only so unbind can detach their listeners.
   */
  private View viewChooseUserImgBtn;

  private View viewChooseBornDayBtn;

  private View viewChooseUserTagBtn;

  private View viewSaveBtn;

  private View viewUserNicknameBtn;

  public PerfectInformationActivity_ViewBinding(PerfectInformationActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PerfectInformationActivity_ViewBinding(final PerfectInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // the error.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", UamaImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", TextView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.bornDay = Utils.findRequiredViewAsType(source, R.id.bornDay, "field 'bornDay'", TextView.class);
    target.userTag = Utils.findRequiredViewAsType(source, R.id.userTag, "field 'userTag'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", ChooseTwoView.class);
    view = Utils.findRequiredView(source, R.id.choose_user_img_btn, "method 'onViewClicked'");
    viewChooseUserImgBtn = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked, on top
    // of the activity's own check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_born_day_btn, "method 'onViewClicked'");
    viewChooseBornDayBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_user_tag_btn, "method 'onViewClicked'");
    viewChooseUserTagBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    viewSaveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_nickname_btn, "method 'onViewClicked'");
    viewUserNicknameBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PerfectInformationActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any repeated call fails at the check above.
    this.target = null;

    target.userImg = null;
    target.userName = null;
    target.userPhone = null;
    target.nickName = null;
    target.bornDay = null;
    target.userTag = null;
    target.sex = null;

    // Detaching listeners drops the anonymous classes that capture the activity.
    viewChooseUserImgBtn.setOnClickListener(null);
    viewChooseUserImgBtn = null;
    viewChooseBornDayBtn.setOnClickListener(null);
    viewChooseBornDayBtn = null;
    viewChooseUserTagBtn.setOnClickListener(null);
    viewChooseUserTagBtn = null;
    viewSaveBtn.setOnClickListener(null);
    viewSaveBtn = null;
    viewUserNicknameBtn.setOnClickListener(null);
    viewUserNicknameBtn = null;
  }
}
