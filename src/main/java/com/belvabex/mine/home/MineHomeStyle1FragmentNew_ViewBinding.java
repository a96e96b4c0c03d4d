/*
 * Finds the fragment's views inside a given root view, stores them in the fragment's fields, and
 * sends their clicks to the fragment's handler methods; unbind undoes both steps. The constructor
 * must run on the UI thread with the inflated layout as source. Every lookup is required, so a
 * missing id or a view of the wrong class throws and stops binding at that point. Each view that
 * gets a listener is also kept in a private field here, which is how unbind reaches it later to
 * detach the listener. unbind works once; a second call throws.
 */
package com.belvabex.mine.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;

public class MineHomeStyle1FragmentNew_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and cleared first in unbind, where a
   * null value means the binding was already released.
   */
  private MineHomeStyle1FragmentNew target;

  /**
   * Each View field below keeps one clickable view so unbind can remove its listener.
   * userInfoLayoutView, myBillLayoutView and myInteractLayoutView have no matching fragment field,
   * so these fields are the only references to those three views.
   */
  private View cmiMineWaitApplyView;

  private View minePartyView;

  private View walletLayoutView;

  private View scoreLayoutView;

  private View redPacketLayoutView;

  private View cmiMineGroupView;

  private View myOrderLayoutView;

  private View myExpressLayoutView;

  private View myInvoiceView;

  private View myAddressLayoutView;

  private View userInfoLayoutView;

  private View myBillLayoutView;

  private View myInteractLayoutView;

  @UiThread
  public MineHomeStyle1FragmentNew_ViewBinding(final MineHomeStyle1FragmentNew target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler because this one view serves both.
    view = Utils.findRequiredView(source, R.id.cmi_mine_wait_apply, "field 'cmiMineWaitApply' and method 'onViewClicked'");
    // This lookup expects a TextView here. If the layout puts another widget class under this id,
    // castView throws, and no view after this one gets bound.
    target.cmiMineWaitApply = Utils.castView(view, R.id.cmi_mine_wait_apply, "field 'cmiMineWaitApply'", TextView.class);
    cmiMineWaitApplyView = view;
    // DebouncingOnClickListener keeps one enabled flag shared by all its instances. A second tap
    // on any bound view is dropped until the main thread re-enables the flag, so two quick taps
    // cannot start two handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked receives the clicked view so the fragment can branch on its id. In this
        // binding it is shared by the wait-apply, party, wallet, score, red packet, group and user
        // info views.
        target.onViewClicked(p0);
      }
    });
    // A field with no click handler is found and cast in a single call and gets no listener, so
    // unbind only has to null it.
    target.tvMyHouse = Utils.findRequiredViewAsType(source, R.id.tvMyHouse, "field 'tvMyHouse'", TextView.class);
    target.tvSwitchHouse = Utils.findRequiredViewAsType(source, R.id.tvSwitchHouse, "field 'tvSwitchHouse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_party, "field 'mMineParty' and method 'onViewClicked'");
    // mMineParty is typed as ConstraintLayout for this layout. A layout that uses a different
    // class for mine_party fails here.
    target.mMineParty = Utils.castView(view, R.id.mine_party, "field 'mMineParty'", ConstraintLayout.class);
    minePartyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPartyName = Utils.findRequiredViewAsType(source, R.id.tvPartyName, "field 'tvPartyName'", TextView.class);
    target.umRefreshView = Utils.findRequiredViewAsType(source, R.id.um_refresh_view, "field 'umRefreshView'", UamaRefreshView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'avatarImg'", UamaImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.tvAccountNameHint = Utils.findRequiredViewAsType(source, R.id.tv_account_name_hint, "field 'tvAccountNameHint'", TextView.class);
    target.iv_wallet_top = Utils.findRequiredViewAsType(source, R.id.iv_wallet_top, "field 'iv_wallet_top'", ImageView.class);
    target.tvWalletTop = Utils.findRequiredViewAsType(source, R.id.tv_wallet_top, "field 'tvWalletTop'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.redPacketTv = Utils.findRequiredViewAsType(source, R.id.red_packet_tv, "field 'redPacketTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wallet_layout, "field 'walletLayout' and method 'onViewClicked'");
    target.walletLayout = Utils.castView(view, R.id.wallet_layout, "field 'walletLayout'", LinearLayout.class);
    walletLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_layout, "field 'scoreLayout' and method 'onViewClicked'");
    target.scoreLayout = Utils.castView(view, R.id.score_layout, "field 'scoreLayout'", LinearLayout.class);
    scoreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.red_packet_layout, "field 'redPacketLayout' and method 'onViewClicked'");
    target.redPacketLayout = Utils.castView(view, R.id.red_packet_layout, "field 'redPacketLayout'", LinearLayout.class);
    redPacketLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
    target.tvScoreName = Utils.findRequiredViewAsType(source, R.id.tv_score_name, "field 'tvScoreName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cmi_mine_group, "field 'cmiMineGroup' and method 'onViewClicked'");
    target.cmiMineGroup = Utils.castView(view, R.id.cmi_mine_group, "field 'cmiMineGroup'", ConstraintLayout.class);
    cmiMineGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From this point the handlers take no argument. The order, express, invoice, address, bill
    // and interaction views each call their own fragment method instead of the shared
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.my_order_layout, "field 'myOrderLayout' and method 'clickOrderLayout'");
    target.myOrderLayout = Utils.castView(view, R.id.my_order_layout, "field 'myOrderLayout'", TextView.class);
    myOrderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOrderLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_express_layout, "field 'myExpressLayout' and method 'clickExpressLayout'");
    target.myExpressLayout = Utils.castView(view, R.id.my_express_layout, "field 'myExpressLayout'", TextView.class);
    myExpressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickExpressLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_invoice, "field 'myInvoice' and method 'clickInvoiceLayout'");
    target.myInvoice = Utils.castView(view, R.id.my_invoice, "field 'myInvoice'", TextView.class);
    myInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInvoiceLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_address_layout, "field 'my_address_layout' and method 'clickAddressLayout'");
    target.my_address_layout = Utils.castView(view, R.id.my_address_layout, "field 'my_address_layout'", TextView.class);
    myAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddressLayout();
      }
    });
    // These four views are bound for display only and hold no listener.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.my_order_point_tv = Utils.findRequiredViewAsType(source, R.id.my_order_point_tv, "field 'my_order_point_tv'", TextView.class);
    target.my_express_number = Utils.findRequiredViewAsType(source, R.id.my_express_number, "field 'my_express_number'", TextView.class);
    // user_info_layout is bound only for its click. Its description has no field part, and the
    // view is referenced only through userInfoLayoutView.
    view = Utils.findRequiredView(source, R.id.user_info_layout, "method 'onViewClicked'");
    userInfoLayoutView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before this.target is cleared. A repeated call then sees
    // null and throws, instead of nulling fields on a fragment that was already released.
    MineHomeStyle1FragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled first so the fragment stops holding views whose hierarchy is
    // being discarded. Views without a listener need nothing more than this.
    target.cmiMineWaitApply = null;
    target.tvMyHouse = null;
    target.tvSwitchHouse = null;
    target.mMineParty = null;
    target.tvPartyName = null;
    target.umRefreshView = null;
    target.ivSetting = null;
    target.avatarImg = null;
    target.userNameTv = null;
    target.tvAccountNameHint = null;
    target.iv_wallet_top = null;
    target.tvWalletTop = null;
    target.moneyTv = null;
    target.redPacketTv = null;
    target.walletLayout = null;
    target.scoreLayout = null;
    target.redPacketLayout = null;
    target.scoreTv = null;
    target.tvScoreName = null;
    target.cmiMineGroup = null;
    target.myOrderLayout = null;
    target.myExpressLayout = null;
    target.myInvoice = null;
    target.my_address_layout = null;
    target.tv1 = null;
    target.tv2 = null;
    target.my_order_point_tv = null;
    target.my_express_number = null;

    // Each stored view loses its listener before its reference is dropped. The listener captures
    // the fragment through the final target parameter, so a listener left on a view would keep the
    // fragment reachable from that view.
    cmiMineWaitApplyView.setOnClickListener(null);
    cmiMineWaitApplyView = null;
    minePartyView.setOnClickListener(null);
    minePartyView = null;
    walletLayoutView.setOnClickListener(null);
    walletLayoutView = null;
    scoreLayoutView.setOnClickListener(null);
    scoreLayoutView = null;
    redPacketLayoutView.setOnClickListener(null);
    redPacketLayoutView = null;
    cmiMineGroupView.setOnClickListener(null);
    cmiMineGroupView = null;
    myOrderLayoutView.setOnClickListener(null);
    myOrderLayoutView = null;
    myExpressLayoutView.setOnClickListener(null);
    myExpressLayoutView = null;
    myInvoiceView.setOnClickListener(null);
    myInvoiceView = null;
    myAddressLayoutView.setOnClickListener(null);
    myAddressLayoutView = null;
    userInfoLayoutView.setOnClickListener(null);
    userInfoLayoutView = null;
    myBillLayoutView.setOnClickListener(null);
    myBillLayoutView = null;
    myInteractLayoutView.setOnClickListener(null);
    myInteractLayoutView = null;
  }
}
