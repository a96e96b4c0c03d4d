/*
 * Finds the fragment's views in the source view, stores them in the fragment's fields, and
 * attaches debounced click listeners that call back into the fragment. Several ids are cast to
 * custom widget classes: CommonMenuItem, CommonPartyMenuItem and TitleBar. Build this once per
 * inflated view on the UI thread, then call unbind once when that view goes away. A missing id or
 * a wrong widget type throws from the constructor and leaves the remaining views unbound.
 */
package com.belvabex.mine.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.CommonPartyMenuItem;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;

public class MineHomeStyle1Fragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. A null value means unbind has already run.
   */
  private MineHomeStyle1Fragment target;

  /**
   * These fields mirror every view that has a listener. The red packet, TV box, user info, bill,
   * interaction and address views are bound only for their clicks, so the fragment has no field
   * for them and only these fields reach them.
   */
  private View walletLayoutView;

  private View scoreLayoutView;

  private View myOrderLayoutView;

  private View myInvoiceView;

  private View cmiMineGroupView;

  private View cmiMineWaitApplyView;

  private View myExpressLayoutView;

  private View minePartyView;

  private View userInfoLayoutView;

  private View redPacketLayoutView;

  private View myTvBoxView;

  private View myBillLayoutView;

  private View myInteractLayoutView;

  private View myAddressLayoutView;

  @UiThread
  public MineHomeStyle1Fragment_ViewBinding(final MineHomeStyle1Fragment target, View source) {
    this.target = target;

    View view;
    // The title bar must be a TitleBar. Any view of another class under title_bar makes the cast
    // throw before any other field is set.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'avatarImg'", UamaImageView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wallet_layout, "field 'walletLayout' and method 'onViewClicked'");
    target.walletLayout = Utils.castView(view, R.id.wallet_layout, "field 'walletLayout'", LinearLayout.class);
    walletLayoutView = view;
    // All listeners here share the debouncing flag. A tap on one view followed right away by a tap
    // on another runs only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the fragment's single onViewClicked can tell wallet,
        // score, group, wait-apply, party, user info, red packet and TV box taps apart by id.
        target.onViewClicked(p0);
      }
    });
    target.redPacketTv = Utils.findRequiredViewAsType(source, R.id.red_packet_tv, "field 'redPacketTv'", TextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.score_layout, "field 'scoreLayout' and method 'onViewClicked'");
    target.scoreLayout = Utils.castView(view, R.id.score_layout, "field 'scoreLayout'", LinearLayout.class);
    scoreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order_layout, "field 'myOrderLayout' and method 'clickOrderLayout'");
    // Here the order entry is a CommonMenuItem. castView rejects any other class and names
    // myOrderLayout in the error.
    target.myOrderLayout = Utils.castView(view, R.id.my_order_layout, "field 'myOrderLayout'", CommonMenuItem.class);
    myOrderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // clickOrderLayout takes no view, so its route is fixed by this binding alone.
        target.clickOrderLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_invoice, "field 'myInvoice' and method 'clickInvoiceLayout'");
    target.myInvoice = Utils.castView(view, R.id.my_invoice, "field 'myInvoice'", CommonMenuItem.class);
    myInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInvoiceLayout();
      }
    });
    target.umRefreshView = Utils.findRequiredViewAsType(source, R.id.um_refresh_view, "field 'umRefreshView'", UamaRefreshView.class);
    view = Utils.findRequiredView(source, R.id.cmi_mine_group, "field 'cmiMineGroup' and method 'onViewClicked'");
    target.cmiMineGroup = Utils.castView(view, R.id.cmi_mine_group, "field 'cmiMineGroup'", CommonMenuItem.class);
    cmiMineGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmi_mine_wait_apply, "field 'cmiMineWaitApply' and method 'onViewClicked'");
    target.cmiMineWaitApply = Utils.castView(view, R.id.cmi_mine_wait_apply, "field 'cmiMineWaitApply'", CommonMenuItem.class);
    cmiMineWaitApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_express_layout, "field 'myExpressLayout' and method 'clickExpressLayout'");
    target.myExpressLayout = Utils.castView(view, R.id.my_express_layout, "field 'myExpressLayout'", CommonMenuItem.class);
    myExpressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickExpressLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_party, "field 'mMineParty' and method 'onViewClicked'");
    // The party entry must be a CommonPartyMenuItem, a different class from the other menu
    // entries.
    target.mMineParty = Utils.castView(view, R.id.mine_party, "field 'mMineParty'", CommonPartyMenuItem.class);
    minePartyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAccountNameHint = Utils.findRequiredViewAsType(source, R.id.tv_account_name_hint, "field 'tvAccountNameHint'", TextView.class);
    target.tvWalletTop = Utils.findRequiredViewAsType(source, R.id.tv_wallet_top, "field 'tvWalletTop'", TextView.class);
    // rlPortraitGroup is bound for display only and gets no listener.
    target.rlPortraitGroup = Utils.findRequiredViewAsType(source, R.id.rl_portrait_group, "field 'rlPortraitGroup'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.user_info_layout, "method 'onViewClicked'");
    userInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // red_packet_layout is bound only for its click. The amount text is bound separately as
    // redPacketTv.
    view = Utils.findRequiredView(source, R.id.red_packet_layout, "method 'onViewClicked'");
    redPacketLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // my_tv_box also routes to onViewClicked, so that method receives this id along with the
    // others.
    view = Utils.findRequiredView(source, R.id.my_tv_box, "method 'onViewClicked'");
    myTvBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_bill_layout, "method 'clickBillLayout'");
    myBillLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBillLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_interact_layout, "method 'clickInteractionLayout'");
    myInteractLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInteractionLayout();
      }
    });
    // The address view is bound last. If its id is missing, every earlier binding is already in
    // place when the exception propagates.
    view = Utils.findRequiredView(source, R.id.my_address_layout, "method 'clickAddressLayout'");
    myAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddressLayout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and then nulling this.target makes a second unbind throw "Bindings
    // already cleared.".
    MineHomeStyle1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views that the fragment holds as fields are nulled here. The listener-only views were
    // never assigned to the fragment.
    target.titleBar = null;
    target.userNameTv = null;
    target.avatarImg = null;
    target.moneyTv = null;
    target.walletLayout = null;
    target.redPacketTv = null;
    target.scoreTv = null;
    target.scoreLayout = null;
    target.myOrderLayout = null;
    target.myInvoice = null;
    target.umRefreshView = null;
    target.cmiMineGroup = null;
    target.cmiMineWaitApply = null;
    target.myExpressLayout = null;
    target.mMineParty = null;
    target.tvAccountNameHint = null;
    target.tvWalletTop = null;
    target.rlPortraitGroup = null;

    // Each listener is removed before the stored view is dropped, so no view keeps a callback into
    // the fragment through the captured target.
    walletLayoutView.setOnClickListener(null);
    walletLayoutView = null;
    scoreLayoutView.setOnClickListener(null);
    scoreLayoutView = null;
    myOrderLayoutView.setOnClickListener(null);
    myOrderLayoutView = null;
    myInvoiceView.setOnClickListener(null);
    myInvoiceView = null;
    cmiMineGroupView.setOnClickListener(null);
    cmiMineGroupView = null;
    cmiMineWaitApplyView.setOnClickListener(null);
    cmiMineWaitApplyView = null;
    myExpressLayoutView.setOnClickListener(null);
    myExpressLayoutView = null;
    minePartyView.setOnClickListener(null);
    minePartyView = null;
    userInfoLayoutView.setOnClickListener(null);
    userInfoLayoutView = null;
    redPacketLayoutView.setOnClickListener(null);
    redPacketLayoutView = null;
    myTvBoxView.setOnClickListener(null);
    myTvBoxView = null;
    myBillLayoutView.setOnClickListener(null);
    myBillLayoutView = null;
    myInteractLayoutView.setOnClickListener(null);
    myInteractLayoutView = null;
    myAddressLayoutView.setOnClickListener(null);
    myAddressLayoutView = null;
  }
}
