/*
 * Reads a card number and password, sends them to the after-sales service, and on success posts a
 * refresh event for PAGE_ID_MINE_HOME and closes the screen. The orgId extra is read once in
 * initialized and only changes the body of the request that submit builds.
 */
package com.braberel.activity.wealth;

import android.text.TextUtils;
import android.widget.EditText;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.net.service.AfterSalesService;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.event.RefreshDataEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Recharges the wallet with a prepaid card: its number and password are submitted, and an
 * organisation's account is recharged when the caller passes its orgId.
 */
public class GreenTownRechargeCardActivity extends BaseActivity {
    EditText etCardNo;
    EditText etCardPwd;
    private String orgId;

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wealth_recharge_card_layout;
    }

    @Override
    protected void setupViews() {
        setBitTitle(getString(R.string.recharge_card));
        etCardNo = findViewById(R.id.et_card_no);
        etCardPwd = findViewById(R.id.et_card_pwd);
        findViewById(R.id.tv_ok).setOnClickListener(v -> submit());
    }

    @Override
    protected void initialized() {
        orgId = getIntent().getStringExtra("orgId");
    }

    private void submit() {
        String cardNo = etCardNo.getText().toString().trim();
        String cardPwd = etCardPwd.getText().toString().trim();
        // Both fields are trimmed first, so input made only of spaces counts as empty and the tap
        // does nothing, with no message shown.
        if (TextUtils.isEmpty(cardNo) || TextUtils.isEmpty(cardPwd)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("cardNo", cardNo);
        params.put("cardPwd", cardPwd);
        // With an orgId the request also carries orgId and accountType "1". Without one, only
        // cardNo and cardPwd are sent.
        if (!TextUtils.isEmpty(orgId)) {
            params.put("orgId", orgId);
            params.put("accountType", "1");
        }
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(AfterSalesService.class).submitRechargeByCard(params),
                new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                // The event is posted before finish, so subscribers for that page reload their
                // data while this screen closes.
                EventBus.getDefault().post(new RefreshDataEvent(RefreshDataEvent.PAGE_ID_MINE_HOME));
                finish();
            }

            @Override
            public void onError(Call<BaseResp> call, String code, String message) {
                // A failure shows the server's message and keeps the screen open, so the input can
                // be corrected and sent again.
                ToastUtil.show(GreenTownRechargeCardActivity.this, message);
            }
        });
    }
}
