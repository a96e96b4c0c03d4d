/*
 * Binds HouseChangeActivity's three text views and two edit fields by id, and makes the house,
 * degree and area rows and the next icon call onViewClicked. Views with a click have no field here
 * and fields have no click, so each view is looked up once for one purpose. unbind nulls the
 * fields and detaches the four listeners.
 */
package com.belvabex.butler.form.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.butler.R;

public class HouseChangeActivity_ViewBinding implements Unbinder {
  private HouseChangeActivity target;

  /**
   * Held only for unbind; nulling them after removing the listeners lets the activity go.
   */
  private View viewLinearHouse;

  private View viewLinearDegree;

  private View viewLinearArea;

  private View viewImgNext;

  @UiThread
  public HouseChangeActivity_ViewBinding(HouseChangeActivity target) {
    // Starts from the decor view, so this needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseChangeActivity_ViewBinding(final HouseChangeActivity target, View source) {
    this.target = target;

    View view;

    target.textHouse = Utils.findRequiredViewAsType(source, R.id.text_house, "field 'textHouse'", TextView.class);
    target.textDegree = Utils.findRequiredViewAsType(source, R.id.text_degree, "field 'textDegree'", TextView.class);
    // textHu gets no row listener, while house, degree and area each have a linear_ row that does.
    target.textHu = Utils.findRequiredViewAsType(source, R.id.text_hu, "field 'textHu'", TextView.class);
    target.editArea = Utils.findRequiredViewAsType(source, R.id.edit_area, "field 'editArea'", EditText.class);
    target.editPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'editPrice'", EditText.class);
    // Only the row is required for clicks; a layout without linear_house throws here, after the
    // fields above are already set.
    view = Utils.findRequiredView(source, R.id.linear_house, "method 'onViewClicked'");
    viewLinearHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_degree, "method 'onViewClicked'");
    viewLinearDegree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_area, "method 'onViewClicked'");
    viewLinearArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_next, "method 'onViewClicked'");
    viewImgNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clicks end in the same onViewClicked, which must branch on the view's id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseChangeActivity target = this.target;
    // Fails on a second unbind rather than calling setOnClickListener on null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textHouse = null;
    target.textDegree = null;
    target.textHu = null;
    target.editArea = null;
    target.editPrice = null;

    viewLinearHouse.setOnClickListener(null);
    viewLinearHouse = null;
    viewLinearDegree.setOnClickListener(null);
    viewLinearDegree = null;
    viewLinearArea.setOnClickListener(null);
    viewLinearArea = null;
    viewImgNext.setOnClickListener(null);
    viewImgNext = null;
  }
}
