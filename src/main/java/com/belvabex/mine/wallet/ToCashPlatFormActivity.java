/*
 * Shows a screen for choosing how to withdraw. Tapping its single menu item forwards the balance
 * extra unchanged to the withdrawal form at "/uama_mine/ToCashActivity".
 */
package com.belvabex.mine.wallet;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;

@Route(path = "/uama_mine/ToCashPlatFormActivity")
public class ToCashPlatFormActivity extends NormalBigTitleActivity {

    @BindView(R2.id.cmi_alipay)
    CommonMenuItem cmiAlipay;

    /**
     * The balance exactly as received, passed on without being parsed.
     */
    private String money;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_to_cash_platform;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.mine_wallet_to_cash_select);
    }

    @Override
    protected void initialized() {
        money = getIntent().getExtras().getString("accountMoney");
    }

    @OnClick(R2.id.cmi_alipay)
    public void onViewClicked() {
        // A missing or empty balance is replaced by "0", so the form always receives a non-null
        // string that it can display and measure.
        if (TextUtils.isEmpty(money)){
            money = "0";
        }
        Bundle bundle = new Bundle();
        bundle.putString("accountMoney", money);
        ArouterUtils.startActivity("/uama_mine/ToCashActivity", bundle);
    }
}
