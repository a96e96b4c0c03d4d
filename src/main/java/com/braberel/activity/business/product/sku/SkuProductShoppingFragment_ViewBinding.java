/*
 * Connects a SkuProductShoppingFragment to the views inside an inflated layout and later releases
 * them. The constructor looks up each required view by id under source, casts it to the field's
 * type and stores it on the fragment. Six of these views also get a click listener that forwards
 * the clicked view to target.onViewClicked, so one method on the fragment tells the buttons apart
 * by the view it receives. unbind undoes all of this and may be called only once per instance.
 */
package com.braberel.activity.business.product.sku;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.UamaImageView;

public class SkuProductShoppingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private SkuProductShoppingFragment target;

  /**
   * Each of these fields holds a view that got a click listener, so unbind can remove the listener
   * even after the fragment's own field has been cleared.
   */
  private View dialogCloseBtnView;
  private View countDecreaseBtnView;
  private View countPlusBtnView;
  private View confirmTvView;
  private View confirmSingleView;
  private View confirmGroupView;

  /**
   * The source view must already contain every id looked up here, because each lookup uses the
   * required variant.
   */
  public SkuProductShoppingFragment_ViewBinding(final SkuProductShoppingFragment target,
      View source) {
    this.target = target;

    View view;
    target.dialogTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'dialogTitleTv'", TextView.class);
    // findRequiredView throws IllegalStateException when the id is missing and uses the quoted
    // description in the error message; castView then checks the type separately, so a view with
    // the wrong class fails with its own message.
    view = Utils.findRequiredView(source, R.id.dialog_close_btn, "field 'dialogCloseBtn' and method 'onViewClicked'");
    target.dialogCloseBtn = Utils.castView(view, R.id.dialog_close_btn, "field 'dialogCloseBtn'", ImageButton.class);
    dialogCloseBtnView = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks before calling doClick,
    // so quick double taps on the close button do not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.cover_img, "field 'coverImg'", UamaImageView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.stockTv = Utils.findRequiredViewAsType(source, R.id.stock_tv, "field 'stockTv'", TextView.class);
    target.propertyTipTv = Utils.findRequiredViewAsType(source, R.id.property_tip_tv, "field 'propertyTipTv'", TextView.class);
    target.skuInfoLayout = Utils.findRequiredViewAsType(source, R.id.sku_info_layout, "field 'skuInfoLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.count_decrease_btn, "field 'countDecreaseBtn' and method 'onViewClicked'");
    target.countDecreaseBtn = Utils.castView(view, R.id.count_decrease_btn, "field 'countDecreaseBtn'", Button.class);
    countDecreaseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.countEdt = Utils.findRequiredViewAsType(source, R.id.count_edt, "field 'countEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.count_plus_btn, "field 'countPlusBtn' and method 'onViewClicked'");
    target.countPlusBtn = Utils.castView(view, R.id.count_plus_btn, "field 'countPlusBtn'", Button.class);
    countPlusBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'onViewClicked'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    confirmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityIcon = Utils.findRequiredViewAsType(source, R.id.pin_tuan_icon, "field 'activityIcon'", ImageView.class);
    target.confirmLayout = Utils.findRequiredViewAsType(source, R.id.confirm_layout, "field 'confirmLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm_single, "field 'confirmSingle' and method 'onViewClicked'");
    target.confirmSingle = Utils.castView(view, R.id.confirm_single, "field 'confirmSingle'", CartBtn.class);
    confirmSingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_group, "field 'confirmGroup' and method 'onViewClicked'");
    target.confirmGroup = Utils.castView(view, R.id.confirm_group, "field 'confirmGroup'", CartBtn.class);
    confirmGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.groupHeadLayout = Utils.findRequiredViewAsType(source, R.id.group_head_layout, "field 'groupHeadLayout'", LinearLayout.class);
    target.groupLayout = Utils.findRequiredViewAsType(source, R.id.group_layout, "field 'groupLayout'", LinearLayout.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHead'", UamaImageView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNum'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local first so that the field can be cleared before the fragment's
    // view fields are nulled.
    SkuProductShoppingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the layout, so code that reads them
    // after unbind sees null.
    target.dialogTitleTv = null;
    target.dialogCloseBtn = null;
    target.coverImg = null;
    target.priceTv = null;
    target.stockTv = null;
    target.propertyTipTv = null;
    target.skuInfoLayout = null;
    target.countDecreaseBtn = null;
    target.countEdt = null;
    target.countPlusBtn = null;
    target.confirmTv = null;
    target.activityIcon = null;
    target.confirmLayout = null;
    target.confirmSingle = null;
    target.confirmGroup = null;
    target.groupHeadLayout = null;
    target.groupLayout = null;
    target.mHead = null;
    target.mNum = null;
    target.mName = null;

    // Listeners are detached through the saved views, which still exist after the fragment's
    // fields are nulled; without this step the views would keep references to the listeners, and
    // through them to the fragment.
    dialogCloseBtnView.setOnClickListener(null);
    dialogCloseBtnView = null;
    countDecreaseBtnView.setOnClickListener(null);
    countDecreaseBtnView = null;
    countPlusBtnView.setOnClickListener(null);
    countPlusBtnView = null;
    confirmTvView.setOnClickListener(null);
    confirmTvView = null;
    confirmSingleView.setOnClickListener(null);
    confirmSingleView = null;
    confirmGroupView.setOnClickListener(null);
    confirmGroupView = null;
  }
}
