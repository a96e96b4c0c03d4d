/*
 * Shows the result of a successful withdrawal, with the payee account and the formatted amount
 * from the intent extras. The back arrow, the complete button and the system back key all lead to
 * close, which returns to the existing MyWalletActivity instead of the withdrawal form.
 */
package com.belvabex.mine.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;

@Route(path = "/uama_mine/ToCashSuccess")
public class ToCashSuccessActivity extends BaseActivity {
    @BindView(R2.id.tb_to_cash_success)
    TitleBar tbToCashSuccess;
    @BindView(R2.id.tv_to_cash_success_account)
    TextView tvToCashSuccessAccount;
    @BindView(R2.id.tv_to_cash_success_money)
    TextView tvToCashSuccessMoney;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_cash_success;
    }

    @Override
    protected void initialized() {
        // The back arrow in the title bar goes through close rather than a plain finish.
        tbToCashSuccess.customStyleWithLeft(mContext.getString(R.string.mine_wallet_tixian), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        // Both extras are placed by ToCashActivity when the request returns status 1.
        String toCashAccount = getIntent().getStringExtra("to_cash_account");
        String toCashMoney = getIntent().getStringExtra("to_cash_money");
        tvToCashSuccessAccount.setText(toCashAccount);
        // The amount text is formatted by StringUtils.withSpaceMoney before it is shown.
        tvToCashSuccessMoney.setText(StringUtils.withSpaceMoney(toCashMoney));
    }

    @OnClick(R2.id.tv_to_cash_success_complete)
    public void onViewClicked() {
        close();
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen, and close then also brings the wallet screen to the front.
        super.onBackPressed();
        close();
    }

    private void close(){
        // CLEAR_TOP removes every activity above an existing MyWalletActivity, including the form
        // and platform screens. SINGLE_TOP reuses that instance instead of creating a new one.
        Intent intent = new Intent(this, MyWalletActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
