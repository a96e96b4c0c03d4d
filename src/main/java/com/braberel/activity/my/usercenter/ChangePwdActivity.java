/*
 * Changes the login password. On submit, checks run in order: old, new and confirm fields
 * non-empty, new equal to confirm, then the new password passing SecureUtils.isMatchPassword. The
 * first failing check shows its message and stops. Only when every check passes does commit send
 * the hashed old and new passwords through updatePwd, closing the screen on success.
 */
package com.braberel.activity.my.usercenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.UserService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Tool;
import com.belvabex.common.utils.SecureUtils;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.FusionTextView;

import retrofit2.Call;

public class ChangePwdActivity extends BaseActivity implements View.OnClickListener {

    EditTextWithDel my_old_pwd, my_new_pwd, confirm_pwd;
    FusionTextView btn_submit;

    @Override
    protected int getLayoutId() {
        return R.layout.my_pwd_change;
    }

    @Override
    protected void initialized() {
        setBitTitle(getString(R.string.fix_pwd));
    }

    @Override
    protected void setupViews() {
        my_old_pwd = (EditTextWithDel) findViewById(R.id.my_old_pwd);
        my_new_pwd = (EditTextWithDel) findViewById(R.id.my_new_pwd);
        confirm_pwd = (EditTextWithDel) findViewById(R.id.confirm_pwd);
        btn_submit = (FusionTextView) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new MyOnClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // A tap that Tool.isFastDoubleClick reports as a rapid repeat is ignored, so one submit is
        // not sent twice.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.btn_submit) {// 提交
            if (TextUtils.isEmpty(my_old_pwd.getText().toString().trim())) {
                Toast.makeText(ChangePwdActivity.this, R.string.please_input_old_pwd, Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(my_new_pwd.getText().toString().trim())) {
                Toast.makeText(ChangePwdActivity.this, R.string.please_input_new_pwd, Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(confirm_pwd.getText().toString().trim())) {
                Toast.makeText(ChangePwdActivity.this, "请输入确认新密码", Toast.LENGTH_SHORT).show();
            } else if (!TextUtils.equals(my_new_pwd.getText().toString().trim(), confirm_pwd.getText()
                    .toString().trim())) {
                Toast.makeText(ChangePwdActivity.this, R.string.two_pwd_diff, Toast.LENGTH_SHORT).show();
            } else if (!SecureUtils.isMatchPassword(my_new_pwd.getText().toString().trim())) {
                ToastUtil.show(mContext, "请输入8-12位英文、字符、数字组合密码");
            }else {
                commit();
                LotuseeAndUmengUtils.onV40Event(mContext, "mine_setting_login_password_submit_click");
            }
        }

    }

    /**
     * 提交服务
     */
    private void commit() {
        // Both passwords are trimmed and passed through SecureUtils.getMD5, so the request carries
        // only the digests.
        String oldPwd = SecureUtils.getMD5(my_old_pwd.getText().toString().trim());
        String newPwd = SecureUtils.getMD5(my_new_pwd.getText().toString().trim());
        final UserService serviceService = RetrofitManager.createService(UserService.class);
        // On success a toast is shown and the screen finishes; the error and end callbacks are
        // empty, so a failed update leaves the typed fields in place.
        AdvancedRetrofitHelper.enqueue(this, serviceService.updatePwd(oldPwd, newPwd), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                ToastUtil.show(ChangePwdActivity.this.mContext, R.string.fix_success);
                finish();
            }

            @Override
            public void onError(Call<BaseResp> call, String code, String back) {
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
            }
        });
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }
}
