/*
 * Collects a courier and waybill number for the after-sale record whose id arrives as
 * "customerId", then submits them in two chained requests. First, autoExpInfoByCode checks the
 * number against the courier code. Only if that succeeds does addEmsMessage store id, expressNo
 * and expressCode. The courier picker and the bar-code scanner both start with request code 1992
 * and report back through onActivityResult, which fills the courier fields. The progress dialog
 * stays up across both requests and is dismissed on either error or the final success.
 */
package com.braberel.activity.my.customerServer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.belvabex.common.utils.ArouterUtils;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.net.service.AfterSalesService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.StyleUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Adds the waybill of the goods sent back for an after-sale request (the "customerId" extra): the
 * courier is picked from the courier list or found by scanning the waybill's bar code (both answer
 * 1992 with ems_name and emsCode, the scanner also the number as ems_code). The number is checked
 * against the courier before it is sent; once stored the screen answers result 2 so the caller reloads.
 */
public class AddEmsActivity extends BaseActivity {

    /**
     * This value is used both as the request code and as the expected result code. A picker or
     * scanner that returns any other result code is ignored.
     */
    private static final int REQUEST_EMS = 1992;

    private TextView tvEmsCompany;
    private EditText etEmsNumber;
    private String id;
    /**
     * This field is set only from a returned result. submit refuses to proceed while it is empty,
     * whatever the courier text shows.
     */
    private String emsCode;
    private AfterSalesService service;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_ems;
    }

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.apply_add_ems));
        tvEmsCompany = (TextView) findViewById(R.id.tv_ems_company);
        etEmsNumber = (EditText) findViewById(R.id.et_ems_number);
        tvEmsCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(AddEmsActivity.this, ExpressFirmActivity.class)
                        .putExtra("selectExpress", tvEmsCompany.getText().toString()), REQUEST_EMS);
            }
        });
        findViewById(R.id.iv_ems_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanner is started through the router with strMain set to bar_code and the
                // same request code. Its answer therefore arrives in onActivityResult just like
                // the picker's.
                ArouterUtils.startActivityForResult("/uama_lift/LanxiCaptureActivity", "strMain", "bar_code", AddEmsActivity.this, REQUEST_EMS);
            }
        });
        findViewById(R.id.tv_ems_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initialized() {
        id = getIntent().getStringExtra("customerId");
        service = RetrofitManager.createService(AfterSalesService.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code, result code and data are all checked. A cancelled pick returns a different
        // result code and leaves every field unchanged.
        if (requestCode == REQUEST_EMS && resultCode == REQUEST_EMS && data != null) {
            tvEmsCompany.setText(data.getStringExtra("ems_name"));
            emsCode = data.getStringExtra("emsCode");
            // If the returned number is empty or missing, whatever the user typed is kept.
            if (!TextUtils.isEmpty(data.getStringExtra("ems_code"))) {
                etEmsNumber.setText(data.getStringExtra("ems_code"));
            }
        }
    }

    /** Checks the number against the courier, then stores the waybill. */
    private void submit() {
        // The number is trimmed first, so one made only of spaces counts as empty.
        final String number = etEmsNumber.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            ToastUtil.show(this, R.string.my_logistics_num);
            return;
        }
        if (TextUtils.isEmpty(emsCode)) {
            ToastUtil.show(this, R.string.my_chose_logistics_company);
            return;
        }
        // The dialog stays open through the second request. Each path that ends the flow dismisses
        // it.
        showProgressWin();
        AdvancedRetrofitHelper.enqueue(this, service.autoExpInfoByCode(number, emsCode), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                super.onSuccess(call, resp);
                // For example, number ABC123 with courier code ABC for record 7 sends id=7,
                // expressNo=ABC123 and expressCode=ABC.
                Map<String, String> map = new HashMap<>();
                map.put("id", id);
                map.put("expressNo", number);
                map.put("expressCode", emsCode);
                addEmsMessage(map);
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                dismissDig();
                ToastUtil.show(AddEmsActivity.this, msg);
            }
        });
    }

    private void addEmsMessage(Map<String, String> map) {
        AdvancedRetrofitHelper.enqueue(this, service.addEmsMessage(map), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                super.onSuccess(call, resp);
                dismissDig();
                // The result is a plain 2, not RESULT_OK, and this is the value the caller checks
                // for.
                setResult(2);
                finish();
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                dismissDig();
                ToastUtil.show(AddEmsActivity.this, msg);
            }
        });
    }
}
