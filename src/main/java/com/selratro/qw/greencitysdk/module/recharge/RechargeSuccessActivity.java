/*
 * Shows a recharge result screen filled from intent extras: trade name, direction, amounts
 * formatted with CommonUtils.formatMoney, channel, method and target account. The finish button,
 * the toolbar back arrow and the hardware back key all call initLoadingDialog, which posts a
 * TextValue on the default EventBus before finishing, so subscribers such as ScanCodeActivity
 * close as well.
 */
package com.selratro.qw.greencitysdk.module.recharge;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;
import com.selratro.qw.greencitysdk.text.TextValue;
import com.selratro.qw.greencitysdk.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 充值成功确认
 *
 */

public class RechargeSuccessActivity extends RxBaseActivity {

    /**
     * Intent extras; initData reads each string by key, so the starting screen must supply those
     * keys.
     */
    private Bundle extras;

    /**
     * The view fields are package-private so RechargeSuccessActivity_ViewBinding can assign them
     * directly.
     */
    Toolbar mToolbar;
    TextView toolbarTitle;

    ImageView iv_detail_pic;
    TextView iv_detail_tradeName;
    TextView iv_detail_direction; //收支方向
    TextView iv_detail_amount;//交易金额

    TextView tv_detail_name1;//支付渠道
    TextView tv_detail_name2;//支付方式
    TextView tv_detail_item;//账户信息1

    Button btn_pay_comfirm;//完成

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_success;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Uses the bound view fields, so view binding must already have run before this method.
        extras = getIntent().getExtras();
        iv_detail_tradeName.setText(extras.getString("tradeName"));
        iv_detail_direction.setText(extras.getString("direction"));
        iv_detail_amount.setText(CommonUtils.formatMoney(extras.getString("rechargeAmt")) + "");

        tv_detail_name1.setText(extras.getString("receivablesName"));
        tv_detail_name2.setText(extras.getString("paymentName"));
        // Shows the account name, a space, then the formatted real amount on one line.
        tv_detail_item.setText(extras.getString("toAccountName")+ " " + CommonUtils.formatMoney(extras.getString("realAmount")) + "");

        iv_detail_pic.setImageDrawable(getResources().getDrawable(R.drawable.ic_icon));

        btn_pay_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoadingDialog();
            }
        });
    }

    /**
     * Posts a TextValue on the default bus, then finishes this screen; the three exit paths in
     * this class all come through here so the event is sent before closing.
     */
    public void initLoadingDialog() {
        EventBus.getDefault().post(new TextValue(""));
        RechargeSuccessActivity.this.finish();
    }

    @Override
    public void initEvents() {
        // The title view is cleared and the action bar title hidden, so the toolbar shows only the
        // back arrow.
        toolbarTitle.setText("");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoadingDialog();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back ends the screen through initLoadingDialog and returns false without calling super,
        // so the default back handling does not run for this key; other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            initLoadingDialog();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
