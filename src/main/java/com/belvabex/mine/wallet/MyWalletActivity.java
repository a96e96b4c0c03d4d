/*
 * Shows the balance of either a personal wallet or, when the "orgInfo" extra carries an org id, an
 * organisation packet. It routes to the recharge, withdrawal, payment-password and protocol
 * screens. Balances load through the presenter via getMoneyFun on start, on pull-to-refresh and
 * after recharge returns. The presenter reports back through showLoading, hideLoading, showMoney,
 * showMessage and showRedPackets. Recharge and withdrawal first need a payment password, read from
 * orgInfo for orgs and from the current user otherwise. EventBus registration in initialized is
 * paired with unregistration in onDestroy, so an OrgPayPasswordEvent can mark the org's password
 * as set.
 */
package com.belvabex.mine.wallet;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.entity.CurrentOrgInfo;
import com.belvabex.common.event.OrgPayPasswordEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.MoneyInComeInfo;
import com.belvabex.mine.bean.RedPacket;
import com.belvabex.mine.di.DaggerMineComponent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

@Route(path = "/uama_mine/MyWalletActivity")
public class MyWalletActivity extends MBaseActivity<MyWalletContract.View, MyWalletPresenter> implements MyWalletContract.View {
    @BindView(R2.id.back_btn)
    ImageButton backBtn;
    @BindView(R2.id.money_tv)
    TextView moneyTv;
    @BindView(R2.id.myWallet)
    TextView myWallet;
    @BindView(R2.id.um_RefreshView)
    UamaRefreshView umRefreshView;
    @BindView(R2.id.wallet_charge_tv)
    TextView walletChargeTv;
    @BindView(R2.id.wallet_tixian)
    TextView walletTixian;
    @BindView(R2.id.line_tixian)
    View lineTixian;
    @BindView(R2.id.safe_protocol_tv)
    TextView safeProtocolTv;
    @BindView(R2.id.set_pay_password_tv)
    TextView setPayPasswordTv;
    @BindView(R2.id.account_safe_protocol_tv)
    TextView accountSafeProtocolTv;

    /**
     * Null or lacking an org id means the personal wallet; isOrg decides.
     */
    private CurrentOrgInfo orgInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_my_wallet;
    }

    @Override
    protected void initialized() {
        orgInfo = (CurrentOrgInfo) getIntent().getSerializableExtra("orgInfo");
        // From KitKat on, the translucent-status flag is added to the window attributes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams windowParams = getWindow().getAttributes();
            windowParams.flags = windowParams.flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        umRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMoneyFun(true);
            }
        });
        // The first load passes true so the loading indicator is shown.
        getMoneyFun(true);
        // Org wallets get their own title and hide the withdrawal entry together with its divider
        // line.
        if (isOrg()) {
            myWallet.setText(R.string.org_packet);
            walletTixian.setVisibility(View.GONE);
            lineTixian.setVisibility(View.GONE);
        }
        // Paired with unregister in onDestroy; until then passwordChange receives events.
        EventBus.getDefault().register(this);
    }

    @OnClick({R2.id.back_btn, R2.id.safe_protocol_tv, R2.id.wallet_charge_tv,
            R2.id.wallet_tixian, R2.id.set_pay_password_tv, R2.id.account_safe_protocol_tv})
    public void onViewClicked(View view) {
        // Taps that Tool.isFastDoubleClick reports as rapid repeats are ignored.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.back_btn) {
            finish();
        } else if (id == R.id.safe_protocol_tv) {
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.common_account_safe_protocol));
            bundle.putString("url", StringUtils.getProtocolUrl(mContext, UrlConstants.ACCOUNT_PEOTOCOL, getIntent().getStringExtra("otherCommunityId")));
            ArouterUtils.startActivity("/uama_common/UnifiedWebActivity", bundle);
        } else if (id == R.id.wallet_charge_tv) {
            // Without a payment password a dialog offers to set one. Otherwise recharge opens for
            // result with request code 100, which onActivityResult handles.
            if (!hasPayPassword()) {
                new UMAlertDialog.UMBuilder(this)
                        .setNegativeButtonStr(R.string.common_cancel)
                        .setPositiveButton(R.string.mine_go_set, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("orgInfo", orgInfo);
                                ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity", bundle);
                            }
                        })
                        .setMessage(R.string.mine_tip_no_pay_password).show();
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("orgInfo", orgInfo);
                ArouterUtils.startActivityForResult("/uama_lift/RechargeActivity", bundle, this, 100);
            }

            // The recharge click is logged whether or not a password exists.
            LotuseeAndUmengUtils.onV40Event(mContext, "mine_wallet_recharge_click");

        } else if (id == R.id.wallet_tixian) {
            if (!hasPayPassword()) {
                new UMAlertDialog.UMBuilder(this).
                        setNegativeButtonStr(R.string.common_cancel)
                        .setPositiveButton(R.string.mine_go_set, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("orgInfo", orgInfo);
                                ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity");
                            }
                        })
                        .setMessage(R.string.mine_tip_no_pay_password).show();
            } else {
                // Withdrawal first fetches the withdrawable amount; the withdrawal screen opens
                // only after that request succeeds.
                getMoneyIncome();
            }

        } else if (id == R.id.set_pay_password_tv) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("orgInfo", orgInfo);
                ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity", bundle);
                LotuseeAndUmengUtils.onV40Event(mContext, "mine_wallet_payment_password_click");

        } else if (id == R.id.account_safe_protocol_tv) {
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.common_account_safe_protocol));
                bundle.putString("url", StringUtils.getProtocolUrl(mContext, UrlConstants.ACCOUNT_PEOTOCOL, getIntent().getStringExtra("otherCommunityId")));
                ArouterUtils.startActivity("/uama_common/UnifiedWebActivity", bundle);
                LotuseeAndUmengUtils.onV40Event(mContext, "mine_account_safe_protocol_click");
        }
    }

    private void getMoneyIncome() {
        // Shown here and cancelled in onEnd, which follows both the success and the error
        // callbacks.
        ProgressDialogUtils.showProgress(MyWalletActivity.this);
        ApiService apiService = RetrofitManager.createService(ApiService.class);
        AdvancedRetrofitHelper.enqueue(MyWalletActivity.this, apiService.getMoneyIncome(), new SimpleRetrofitCallback<SimpleResp<MoneyInComeInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<MoneyInComeInfo>> call, SimpleResp<MoneyInComeInfo> resp) {
                // A response without data is handled like an error: toast and no navigation.
                if (resp.getData() == null) {
                    ToastUtil.show(mContext, R.string.wallet_get_money_in_come_fail);
                    return;
                }
                Bundle bundle = new Bundle();
                // The amount is handed on as the "accountMoney" string.
                bundle.putString("accountMoney", resp.getData().getMoneyIncome());
                ArouterUtils.startActivity("/uama_mine/ToCashPlatFormActivity", bundle);
            }

            @Override
            public void onError(Call<SimpleResp<MoneyInComeInfo>> call, String errorCode, String msg) {
                ToastUtil.show(mContext, R.string.wallet_get_money_in_come_fail);
            }

            @Override
            public void onEnd(Call<SimpleResp<MoneyInComeInfo>> call) {
                super.onEnd(call);
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    @Override
    protected void initInject() {
        // Injects dependencies through the Dagger-built MineComponent.
        DaggerMineComponent.
                builder()
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {
        // The presenter's loading state is shown as the pull-to-refresh spinner.
        umRefreshView.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        umRefreshView.setRefreshing(false);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void showMoney(String info) {
        // A null amount keeps the previous text; otherwise it is formatted with thousands
        // separators by ProductUtils.
        if (info != null) {
            moneyTv.setText(ProductUtils.getThousandsMoneyStyle(info));
        }
    }

    @Override
    public void showRedPackets(List<RedPacket> list) {
        // A null or empty list opens nothing.
        if (list == null || list.size() < 1) {
            return;
        }
        // Copied into an ArrayList because Bundle.putSerializable needs a Serializable, which
        // ArrayList is.
        ArrayList<RedPacket> redPackets = new ArrayList<>();
        redPackets.addAll(list);
        Bundle bundle = new Bundle();
        bundle.putSerializable("redPacketList", redPackets);
        bundle.putInt("type", 0);
        ArouterUtils.startActivity("/uama_mine/RedPacketDialogActivity", bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the recharge request is handled. The balance reloads without a loading dialog
        // whatever the result. Red packets are requested only on RESULT_OK with a non-empty
        // "rechargeId".
        if (requestCode == 100) {
            getMoneyFun(false);
            if (resultCode == Activity.RESULT_OK) {
                String rechargeId = data.getStringExtra("rechargeId");
                if (!TextUtils.isEmpty(rechargeId)) {
                    mPresenter.getRedPacketsById(rechargeId);
                }
            }
        }
    }

    /**
     * Orgs use the flag on orgInfo, which passwordChange can set; the personal wallet uses the
     * current user's flag.
     */
    private boolean hasPayPassword() {
        if (isOrg()) {
            return orgInfo.isOrgSetPaymentPassword();
        } else {
            return DataConstants.getCurrentUser().isIsSetPaymentPassword();
        }
    }

    private void getMoneyFun(boolean isShowDialog) {
        if (isOrg()) {
            // Org balances are fetched by org id.
            mPresenter.getOrgMoney(isShowDialog, orgInfo.getOrgId());
        } else {
            mPresenter.getMoney(isShowDialog);
        }
    }

    @Subscribe
    public void passwordChange(OrgPayPasswordEvent event) {
        // Afterwards an org wallet counts as having a payment password, so recharge goes straight
        // to the recharge screen.
        orgInfo.setOrgSetPaymentPassword(true);
    }

    private boolean isOrg() {
        if (orgInfo == null) {
            return false;
        }
        // An org wallet needs orgInfo present with a non-empty org id.
        return !TextUtils.isEmpty(orgInfo.getOrgId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in initialized.
        EventBus.getDefault().unregister(this);
    }
}
