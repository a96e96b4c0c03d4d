/*
 * First step of resetting the payment password. The screen collects a name and an ID number,
 * checks them, and after a camera permission check opens FaceRecognitionActivity. The entered
 * values travel as the JSON of an AccountInformationDto under "gf_data", and the incoming "type"
 * extra is passed on as 2 or 5, or as 0 for any other value. The screen closes when it receives a
 * PayPwdDto event, which SetTransactionPasswordActivity1 posts after a successful change.
 */
package com.wi.share.guangfa.purse.activity.password.forget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.hx.communityforhkyn.model.domain.AccountInformationDto;
import com.hx.communityforhkyn.model.domain.IDCardDto;
import com.hx.communityforhkyn.model.domain.PayPwdDto;
import com.braberel.uamautil.listener.SuccessListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.ray.common.ui.activity.BaseActivity;
import com.selsatra.common.lang.Strings;
import com.belvabex.common.utils.CommonUtils;
import com.wi.share.guangfa.purse.R;
import com.wi.share.guangfa.purse.activity.FaceRecognitionActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 忘记支付密码
 */
@Route(path = "/guangfa_purse/ForgetPasswordActivity")
public class ForgetPasswordActivity extends BaseActivity {

    private EditText etName;
    private TextView tvIdCardType;
    private EditText etIdCardNo;
    private TextView tvNext;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initViewsAndEvents(Bundle bundle) {
        setTitle("验证本人身份");
        etName = findViewById(R.id.et_name);
        tvIdCardType = findViewById(R.id.tv_id_card_type);
        etIdCardNo = findViewById(R.id.et_id_card_no);
        tvNext = findViewById(R.id.tv_next);

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                next();
            }
        });
    }

    private void next() {
        // Both inputs are trimmed, so text made only of spaces counts as blank.
        final String name = etName.getText().toString().trim();
        final String idCardNo = etIdCardNo.getText().toString().trim();
        if (Strings.isBlank(name)) {
            showMsg("请输入姓名");
            return;
        }
        if (Strings.isBlank(idCardNo)) {
            showMsg("请输入身份证号码");
            return;
        }
        // The format check runs after the blank checks. Each failed check shows a message and
        // stops before any permission request.
        if (!CommonUtils.isMatchIDCard(idCardNo)) {
            showMsg("请输入正确的证件号码");
            return;
        }

        // The face recognition screen is opened only inside the success callback of the permission
        // check.
        PermissionUtils.checkCameraPermission(mContext, null, new SuccessListener() {
            @Override
            public void success() {

                AccountInformationDto accountInformationDto =
                        new AccountInformationDto();
                IDCardDto idCardDto = new IDCardDto();
                idCardDto.setName(name);
                idCardDto.setIdNumber(idCardNo);
                accountInformationDto.setIdCardDto(idCardDto);
                Intent intent = new Intent(mContext, FaceRecognitionActivity.class);

                // A type of 2 or 5 is passed on unchanged. Any other value, including a missing
                // extra (read as 0), is sent as 0.
                if (getIntent().getIntExtra("type", 0) == 2) {
                    intent.putExtra("type", 2);
                } else if (getIntent().getIntExtra("type", 0) == 5) {
                    intent.putExtra("type", 5);
                } else {
                    intent.putExtra("type", 0);
                }
                // The name and ID number go as a single Gson JSON string, not as separate extras.
                intent.putExtra("gf_data", new Gson().toJson(accountInformationDto));
                startActivityForResult(intent, 112);
            }
        });

    }

    /**
     * Delivered on the main thread, so finish is called on the UI thread when the password change
     * event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void passwordChange(PayPwdDto data) {
        finish();
    }
}
