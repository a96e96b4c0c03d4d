/*
 * Runs the first step of account cancellation. Tapping the apply button asks the server whether
 * the user still has a balance or orders. With neither, it opens the phone verification screen;
 * otherwise it rewrites this page to say cancellation cannot complete and shows only the blocking
 * items. The order and balance links open the main screen with a tab index and a target page, so
 * the user can settle those items first.
 */
package com.belvabex.setting.activity.logoff;

import android.os.Bundle;
import android.support.constraint.Group;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.setting.R;
import com.belvabex.setting.R2;
import com.belvabex.setting.SettingService;
import com.belvabex.setting.bean.ACommunityAccountDeleteCheckV;

import retrofit2.Call;

@Route(path = "/setting/CancelAccountFirstActivity")
public class CancelAccountFirstActivity extends BaseActivity {
    @BindView(R2.id.title_bar)
    TitleBar titleBar;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_tip)
    TextView tvTip;
    /**
     * Initial content, hidden once cancellation is found to be blocked.
     */
    @BindView(R2.id.group1)
    Group group1;
    @BindView(R2.id.tv_has_order)
    TextView tvHasOrder;
    /**
     * Shown only when the server reports open orders.
     */
    @BindView(R2.id.group_order)
    Group groupOrder;
    @BindView(R2.id.tv_has_money)
    TextView tvHasMoney;
    /**
     * Shown only when the server reports a balance.
     */
    @BindView(R2.id.group_money)
    Group groupMoney;
    @BindView(R2.id.tv_cancel_apply)
    TextView tvCancelApply;
    @BindView(R2.id.tv_tip_last)
    TextView tvTipLast;

    @Override
    protected int getLayoutId() {
        return R.layout.setting_activity_cancel_account_first;
    }

    @Override
    protected void initialized() {
        titleBar.setTitle(R.string.cancellation_account);
    }

    /**
     * The tip labels route exactly like their main labels, so each blocking item has two tap
     * targets.
     */
    @OnClick({R2.id.tv_has_order, R2.id.tv_has_order_tip, R2.id.tv_has_money, R2.id.tv_has_money_tip, R2.id.tv_cancel_apply})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_has_order || id == R.id.tv_has_order_tip) {
            // Passes TAB_SELECT 5 and a gotoPage route to the main screen rather than opening the
            // orders page directly.
            Bundle bundle = new Bundle();
            bundle.putInt("TAB_SELECT", 5);
            bundle.putString("gotoPage", "/uama_main/MyOrderActivity");
            ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
        } else if (id == R.id.tv_has_money || id == R.id.tv_has_money_tip) {
            // Same pattern as the order branch, but gotoPage points at the wallet page.
            Bundle bundle = new Bundle();
            bundle.putInt("TAB_SELECT", 5);
            bundle.putString("gotoPage", "/uama_mine/MyWalletActivity");
            ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
        } else if (id == R.id.tv_cancel_apply) {
            checkCancelAccount();
        }
    }

    /**
     * Either leaves this page untouched and navigates on, or switches it to the blocked state.
     * Example: hasBalance true and hasOrder false hides the intro, apply button and last tip,
     * shows the money group and hides the order group.
     */
    private void setFailCancelUI(boolean hasBalance, boolean hasOrder) {
        if (!hasBalance && !hasOrder) {//没有订单，没有余额
            ArouterUtils.startActivity("/setting/CancelAccountPhoneActivity");
            return;
        }
        group1.setVisibility(View.GONE);
        // Hiding the apply button stops a repeat check while the page shows the blocked state.
        tvCancelApply.setVisibility(View.GONE);
        tvTipLast.setVisibility(View.GONE);
        tvTitle.setText(R.string.cancel_account_can_not_complete);
        tvTip.setText(R.string.cancel_account_can_not_complete_tip);
        groupOrder.setVisibility(hasOrder ? View.VISIBLE : View.GONE);
        groupMoney.setVisibility(hasBalance ? View.VISIBLE : View.GONE);
    }

    /**
     * The progress dialog opened here is closed in onEnd.
     */
    private void checkCancelAccount() {
        ProgressDialogUtils.showProgress(mContext);
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(SettingService.class).getAccountCancelInfo(),
                new SimpleRetrofitCallback<SimpleResp<ACommunityAccountDeleteCheckV>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<ACommunityAccountDeleteCheckV>> call, SimpleResp<ACommunityAccountDeleteCheckV> resp) {
                        // With null data, only the dialog is dismissed and the page stays as it
                        // was.
                        if (resp.getData() != null) {
                            setFailCancelUI(resp.getData().isHasBalance(), resp.getData().isHasOrder());
                        }
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<ACommunityAccountDeleteCheckV>> call) {
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }
}
