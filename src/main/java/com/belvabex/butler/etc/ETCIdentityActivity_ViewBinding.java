/*
 * Wires ETCIdentityActivity to its views. The constructor looks up each view by id, assigns it to
 * the matching activity field, and attaches debouncing click listeners to the front, back and
 * submit views that call idFrontClick, idBackClick and submit. unbind reverses this once by
 * nulling the fields and detaching the listeners.
 */
package com.belvabex.butler.etc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.butler.R;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.EditTextWithDel;

import uama.hangzhou.image.widget.MyGridView;

public class ETCIdentityActivity_ViewBinding implements Unbinder {
  private ETCIdentityActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners later.
   */
  private View view2131428170;

  private View view2131428163;

  private View view2131428939;

  @UiThread
  public ETCIdentityActivity_ViewBinding(ETCIdentityActivity target) {
    // Binds against the window's decor view, so every id must exist in the activity's current view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ETCIdentityActivity_ViewBinding(final ETCIdentityActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if an id is missing or the view has another type; the quoted field name
    // identifies the binding in that error.
    target.mKind = Utils.findRequiredViewAsType(source, R.id.kind, "field 'mKind'", ChooseTwoView.class);
    target.mIdentity = Utils.findRequiredViewAsType(source, R.id.identity, "field 'mIdentity'", EditTextWithDel.class);
    target.mIdLayout = Utils.findRequiredViewAsType(source, R.id.id_layout, "field 'mIdLayout'", LinearLayout.class);
    target.mOtherLayout = Utils.findRequiredViewAsType(source, R.id.other_layout, "field 'mOtherLayout'", LinearLayout.class);
    target.mIdFront = Utils.findRequiredViewAsType(source, R.id.id_front, "field 'mIdFront'", ImageView.class);
    target.mIdBack = Utils.findRequiredViewAsType(source, R.id.id_back, "field 'mIdBack'", ImageView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.layout_front, "method 'idFrontClick'");
    view2131428170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.idFrontClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'idBackClick'");
    view2131428163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.idBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    view2131428939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ETCIdentityActivity target = this.target;
    // The target reference doubles as the bound flag: clearing it first makes a second unbind
    // throw instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKind = null;
    target.mIdentity = null;
    target.mIdLayout = null;
    target.mOtherLayout = null;
    target.mIdFront = null;
    target.mIdBack = null;
    target.mGridView = null;

    view2131428170.setOnClickListener(null);
    view2131428170 = null;
    view2131428163.setOnClickListener(null);
    view2131428163 = null;
    view2131428939.setOnClickListener(null);
    view2131428939 = null;
  }
}
