/*
 * Connects AddFamilyMembersActivity's annotated fields and click handler to the inflated layout.
 * The constructor looks up each required view, casts it, stores it in the activity field and sends
 * clicks on the three clickable rows to onViewClicked. unbind reverses this: it clears the fields
 * and removes the listeners it attached.
 */
package com.belvabex.mine.complete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;

public class AddFamilyMembersActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks that the bindings are cleared.
   */
  private AddFamilyMembersActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity
   * fields are nulled.
   */
  private View menuItemBirthdayView;

  private View menuItemRelationView;

  private View tvConfirmView;

  @UiThread
  public AddFamilyMembersActivity_ViewBinding(AddFamilyMembersActivity target) {
    // With no explicit source, lookups are done in the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFamilyMembersActivity_ViewBinding(final AddFamilyMembersActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.etInputName = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'etInputName'", EditText.class);
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    target.chooseTwo = Utils.findRequiredViewAsType(source, R.id.choose_two, "field 'chooseTwo'", ChooseTwoView.class);
    target.txSex = Utils.findRequiredViewAsType(source, R.id.tx_sex, "field 'txSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu_item_birthday, "field 'menuItemBirthday' and method 'onViewClicked'");
    target.menuItemBirthday = Utils.castView(view, R.id.menu_item_birthday, "field 'menuItemBirthday'", CommonMenuItem.class);
    menuItemBirthdayView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_relation, "field 'menuItemRelation' and method 'onViewClicked'");
    target.menuItemRelation = Utils.castView(view, R.id.menu_item_relation, "field 'menuItemRelation'", CommonMenuItem.class);
    menuItemRelationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFamilyMembersActivity target = this.target;
    // A second unbind fails here rather than silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etInputName = null;
    target.etInputPhone = null;
    target.chooseTwo = null;
    target.txSex = null;
    target.menuItemBirthday = null;
    target.menuItemRelation = null;
    target.tvConfirm = null;

    // Removing the listeners breaks the anonymous classes' reference back to the activity.
    menuItemBirthdayView.setOnClickListener(null);
    menuItemBirthdayView = null;
    menuItemRelationView.setOnClickListener(null);
    menuItemRelationView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
