/*
 * Edits either the nickname or the real name, chosen by the intent's "type" extra. On submit, the
 * text is first checked locally against a 2-to-10-character pattern and then sent to
 * UserService.filter. changeNickname sends the update to updateNickName or updateRealName only
 * when the filter's isFilter() is true. On success, the trimmed text goes back to the caller under
 * "nick" with result code 1, and the screen closes.
 */
package com.braberel.activity.my.usercenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.UserService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Tool;
import com.belvabex.common.entity.FilterInfo;
import com.belvabex.common.utils.RegUtils;
import com.belvabex.common.view.FusionTextView;
import com.belvabex.videoplayer.LogUtil;

import retrofit2.Call;

/**
 * 昵称修改
 */
public class MyNickNameActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Starts at -1 and is overwritten in initialized from the "type" extra: 0 means nickname mode,
     * any other value means real-name mode.
     */
    int mType = -1;
    EditText edit_nickname;
    FusionTextView btn_homerepair_submit;
    LinearLayout ll_nickname;

    @Override
    public boolean isBigTitle() {
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.update_nickname;
    }

    @Override
    protected void setupViews() {
        edit_nickname = (EditText) findViewById(R.id.edit_nickname);
        btn_homerepair_submit = (FusionTextView) findViewById(R.id.btn_homerepair_submit);
        ll_nickname = (LinearLayout) findViewById(R.id.ll_nickname);

    }

    @Override
    protected void initialized() {
        // A missing "type" extra reads as 0, so the screen defaults to nickname mode.
        mType = getIntent().getIntExtra("type", 0);
        if (mType == 0) {
            setBitTitle(getString(R.string.fix_nickname));
        } else {
            setBitTitle(getString(R.string.fix_realname));
            findViewById(R.id.tips).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.label)).setText(R.string.real_name);
        }
        String nickname = getIntent().getStringExtra("name");
        edit_nickname.setText(nickname);
        // Moves the cursor to the end of the prefilled text. A null or empty name skips this,
        // because a null name has no length to read.
        if (!TextUtils.isEmpty(nickname)) {
            edit_nickname.setSelection(nickname.length());
        }
        btn_homerepair_submit.setOnClickListener(new MyOnClickListener(this));
    }


    @Override
    public void onClick(View v) {
        if (Tool.isFastDoubleClick())
            return;
        switch (v.getId()) {
            case R.id.btn_homerepair_submit:
                if (mType == 0) {
                    // The pattern accepts 2 to 10 characters, each a CJK ideograph in
                    // U+4E00–U+9FA5 or an ASCII letter or digit. For example, "ab12" passes while
                    // "a" and "ab_c" fail. Nickname mode checks with checkInputIsValidIncludeFace
                    // and real-name mode with checkInputIsValid, each with its own type key.
                    if (!RegUtils.checkInputIsValidIncludeFace(mContext, edit_nickname.getText()
                            .toString(), "^([\u4E00-\u9FA5]|[A-Za-z0-9]){2,10}$", "Input_Type_Nick_Name")) {
                        return;
                    }
                } else {
                    if (!RegUtils.checkInputIsValid(mContext, edit_nickname.getText().toString(),
                            "^([\u4E00-\u9FA5]|[A-Za-z0-9]){2,10}$", "Input_Type_Real_Name")) {
                        return;
                    }
                }
                String nickName = edit_nickname.getText().toString().trim();
                // The trimmed text goes to the server filter first, and the update is sent only
                // from that filter's success callback. The analytics event is logged as soon as
                // the check is sent, whatever the outcome.
                checkUserName(nickName);
                LotuseeAndUmengUtils.onV40Event(mContext, "mine_edit_nikename_submit_click");
                break;
        }

    }


    private void changeNickname() {
        UserService service = RetrofitManager.createService(UserService.class);
        // The text is read again from the field when the update is sent, not taken from the value
        // the filter checked.
        final String nickName = edit_nickname.getText().toString().trim();
        Call<BaseResp> call = null;
        if (mType == 0) {
            call = service.updateNickName(nickName);
        } else {
            call = service.updateRealName(nickName);
        }
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp baseResp) {
                LogUtil.i(baseResp.getMsg());
                ToastUtil.show(mContext, R.string.commit_success);
                Intent i = new Intent();
                i.putExtra("nick", edit_nickname.getText().toString().trim());
                // The result code is 1 rather than RESULT_OK, so callers have to test for 1.
                setResult(1, i);
                finish();
            }

            @Override
            public void onError(Call<BaseResp> call, String code, String msg) {

            }

            @Override
            public void onEnd(Call<BaseResp> call) {

            }
        });

    }

    private void checkUserName(String name) {
        UserService service = RetrofitManager.createService(UserService.class);
        AdvancedRetrofitHelper.enqueue(this, service.filter(name), new SimpleRetrofitCallback<SimpleResp<FilterInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<FilterInfo>> call, SimpleResp<FilterInfo> resp) {
                try {
                    // Null data is treated like a rejected name and shows the sensitive-word
                    // toast. Any exception thrown while handling the response is caught and not
                    // shown.
                    if (resp.getData() != null && resp.getData().isFilter()) {
                        changeNickname();
                    } else {
                        ToastUtil.show(mContext, "您提交的昵称存在敏感词不能使用，请重新修改!");
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }

            @Override
            public void onError(Call<SimpleResp<FilterInfo>> call, BaseResp baseResp) {
                // When the filter request fails, the setting_invite_error message is shown and no
                // update is sent.
                ToastUtil.show(mContext, R.string.setting_invite_error);
            }
        });
    }
}
