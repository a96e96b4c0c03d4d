/*
 * Binds BillDetailActivity's views and button clicks using ButterKnife's Unbinder contract. The
 * constructor looks up each view id in source, casts it, and assigns it to the activity's
 * package-private fields. It also routes taps on the refund and continue buttons to onViewClicked.
 * unbind reverses all of this and may be called only once.
 */
package com.selratro.qw.greencitysdk.module.bill;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selratro.qw.greencitysdk.R;

public class BillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Setting it to null is what makes a second unbind call fail.
   */
  private BillDetailActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View tuihuoClickView;
  private View continueClickView;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is absent from source or the view
   * has another type, so the layout must contain every id listed here.
   */
  public BillDetailActivity_ViewBinding(final BillDetailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivDetailPic = Utils.findRequiredViewAsType(source, R.id.iv_detail_pic, "field 'ivDetailPic'", ImageView.class);
    target.ivDetailDirection = Utils.findRequiredViewAsType(source, R.id.iv_detail_direction, "field 'ivDetailDirection'", TextView.class);
    target.ivDetailAmount = Utils.findRequiredViewAsType(source, R.id.iv_detail_amount, "field 'ivDetailAmount'", TextView.class);
    target.ivDetailTradeName = Utils.findRequiredViewAsType(source, R.id.iv_detail_tradeName, "field 'ivDetailTradeName'", TextView.class);
    target.ivDetailOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_detail_orderStatus, "field 'ivDetailOrderStatus'", TextView.class);
    target.tvZdName1 = Utils.findRequiredViewAsType(source, R.id.tv_zd_name1, "field 'tvZdName1'", TextView.class);
    target.tvDetailName1 = Utils.findRequiredViewAsType(source, R.id.tv_detail_name1, "field 'tvDetailName1'", TextView.class);
    target.zhanghuLine = Utils.findRequiredView(source, R.id.zhanghu_line, "field 'zhanghuLine'");
    target.tvZdZhanghu = Utils.findRequiredViewAsType(source, R.id.tv_zd_zhanghu, "field 'tvZdZhanghu'", TextView.class);
    target.llDetailItem = Utils.findRequiredViewAsType(source, R.id.ll_detail_item, "field 'llDetailItem'", LinearLayout.class);
    target.llDetailZhanghu = Utils.findRequiredViewAsType(source, R.id.ll_detail_zhanghu, "field 'llDetailZhanghu'", LinearLayout.class);
    target.tvZdName2 = Utils.findRequiredViewAsType(source, R.id.tv_zd_name2, "field 'tvZdName2'", TextView.class);
    target.tvDetailName2 = Utils.findRequiredViewAsType(source, R.id.tv_detail_name2, "field 'tvDetailName2'", TextView.class);
    target.tvDetailFee = Utils.findRequiredViewAsType(source, R.id.tv_detail_fee, "field 'tvDetailFee'", TextView.class);
    target.llDetailFee = Utils.findRequiredViewAsType(source, R.id.ll_detail_fee, "field 'llDetailFee'", LinearLayout.class);
    target.tvDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_time, "field 'tvDetailTime'", TextView.class);
    target.tvDetailOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_detail_orderNo, "field 'tvDetailOrderNo'", TextView.class);
    target.tvDetailType = Utils.findRequiredViewAsType(source, R.id.tv_detail_type, "field 'tvDetailType'", TextView.class);
    target.tvZhangdanRemark = Utils.findRequiredViewAsType(source, R.id.tv_zhangdan_remark, "field 'tvZhangdanRemark'", TextView.class);

    View tuihuoView = Utils.findRequiredView(source, R.id.tuihuo_btn, "field 'tuihuoBtn' and method 'onViewClicked'");
    target.tuihuoBtn = Utils.castView(tuihuoView, R.id.tuihuo_btn, "field 'tuihuoBtn'", Button.class);
    tuihuoClickView = tuihuoView;
    // DebouncingOnClickListener drops repeat taps that arrive before the current one has been
    // handled. This keeps a double tap from starting two refund checks.
    tuihuoClickView.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View clicked){
        target.onViewClicked(clicked);
      }
    });
    
    // The continue button forwards to the same onViewClicked method, which tells the two buttons
    // apart by view id.
    View continueView = Utils.findRequiredView(source, R.id.btn_detail_continue, "field 'btnDetailContinue' and method 'onViewClicked'");
    target.btnDetailContinue = Utils.castView(continueView, R.id.btn_detail_continue, "field 'btnDetailContinue'", Button.class);
    continueClickView = continueView;
    continueClickView.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View clicked){
        target.onViewClicked(clicked);
      }
    });

    target.tvDetailTotal = Utils.findRequiredViewAsType(source, R.id.tv_detail_total, "field 'tvDetailTotal'", TextView.class);
    target.tvDetailRebate = Utils.findRequiredViewAsType(source, R.id.tv_detail_rebate, "field 'tvDetailRebate'", TextView.class);
    target.llDetailRebate = Utils.findRequiredViewAsType(source, R.id.ll_detail_rebate, "field 'llDetailRebate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BillDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tvToolbarTitle = null;
    target.ivDetailPic = null;
    target.ivDetailDirection = null;
    target.ivDetailAmount = null;
    target.ivDetailTradeName = null;
    target.ivDetailOrderStatus = null;
    target.tvZdName1 = null;
    target.tvDetailName1 = null;
    target.zhanghuLine = null;
    target.tvZdZhanghu = null;
    target.llDetailItem = null;
    target.llDetailZhanghu = null;
    target.tvZdName2 = null;
    target.tvDetailName2 = null;
    target.tvDetailFee = null;
    target.llDetailFee = null;
    target.tvDetailTime = null;
    target.tvDetailOrderNo = null;
    target.tvDetailType = null;
    target.tvZhangdanRemark = null;
    target.tuihuoBtn = null;
    target.btnDetailContinue = null;
    target.tvDetailTotal = null;
    target.tvDetailRebate = null;
    target.llDetailRebate = null;

    tuihuoClickView.setOnClickListener(null);
    tuihuoClickView = null;
    continueClickView.setOnClickListener(null);
    continueClickView = null;
  }
}
