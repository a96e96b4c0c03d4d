/*
 * Lets the user choose which e-account to open, based on a type value taken from business values.
 * getBundleExtras reads that value, and initViewsAndEvents uses it to reveal the matching option
 * row. The click handlers then start OpenElectronicPurseActivity or Open3CardActivity. Any
 * OpenWalletEvent delivered to this activity closes it.
 */
package com.wi.share.guangfa.purse.activity.openaccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.orhanobut.logger.Logger;
import com.ray.common.ui.activity.BaseActivity;
import com.belvabex.common.business.BusinessValueUtil;
import com.wi.share.guangfa.purse.R;
import com.wi.share.guangfa.purse.R2;
import com.wi.share.guangfa.purse.entity.OpenWalletEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Chooses the kind of e-account to open (type II, type III or both, as the business values say).
 */
@Route(path = "/guangfa_purse/OpenEAccountActivity")
public class OpenEAccountActivity extends BaseActivity {

    public static final String OPEN_ACCOUNT = "open_account";//开立
    public static final String UPGRADE = "upgrade";//升级

    public static final int UPGRADE_2 = 2;

    /**
     * 1.2和3，2.2，3.3
     **/
    private int accountOpenType;

    @BindView(R2.id.llOpenAll)
    LinearLayout llOpenAll;
    @BindView(R2.id.llOpen31)
    LinearLayout llOpen31;
    @BindView(R2.id.llOpen21)
    LinearLayout llOpen21;
    @BindView(R2.id.tvOpen21)
    TextView tvOpen21;
    @BindView(R2.id.tvOpen31)
    TextView tvOpen31;

    TextView tvOpen2;
    TextView tvOpen3;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // The type comes from BusinessValueUtil, not from the extras Bundle, which is handed only
        // to the superclass.
        accountOpenType = BusinessValueUtil.getAccountOpenType();
        Logger.e("accountOpenType：" + accountOpenType);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_open_eaccount;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setTitle("开通电子账户");

        tvOpen2 = findViewById(R.id.tvOpen2);
        tvOpen3 = findViewById(R.id.tvOpen3);
        // The three checks are independent, and at most one can match. For example, a value of 3
        // reveals only llOpen31. A value outside 1 to 3 changes no visibility, so each row keeps
        // the visibility set in the layout.
        if (accountOpenType == 1) {
            llOpenAll.setVisibility(View.VISIBLE);
        }
        if (accountOpenType == 2) {
            llOpen21.setVisibility(View.VISIBLE);
        }
        if (accountOpenType == 3) {
            llOpen31.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The row-specific button and the combined-row button both lead to the same flow.
     */
    @OnClick({R2.id.tvOpen21, R2.id.tvOpen2})
    public void onOpen2Click() {
        open2();
    }

    @OnClick({R2.id.tvOpen31, R2.id.tvOpen3})
    public void onOpen3Click() {
        open3();
    }

    public void open2() {
        startActivity(new Intent(mContext, OpenElectronicPurseActivity.class));
    }

    public void open3() {
        startActivity(new Intent(mContext, Open3CardActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenWalletEvent(OpenWalletEvent event) {
        finish();
    }
}
