/*
 * Lets the user write up to 500 characters and send them to the message API. The screen's title,
 * hint and success toast depend on the "type" extra. setupViews stores the "type" and "userId"
 * extras in fields that upload later passes to addChat. A submit tap goes through onClick, which
 * drops rapid repeat taps and blank input. upload then shows a progress dialog and enqueues the
 * call; on success the screen returns RESULT_OK and closes, and onEnd dismisses the dialog.
 */
package com.braberel.activity.autonomy;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.MessageInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.EditTextLimitedUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.Tool;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.xflc.message.api.MessageApiService;

import retrofit2.Call;

public class OwenerCommEmailActivity extends BaseActivity implements View.OnClickListener {
    private TextView btn_homecommit_submit;
    /**
     * Holds the "type" extra. "1" selects the owners' committee wording and any other value
     * selects the volunteer-help wording; the same value is sent as the third addChat argument.
     */
    String mtype = "";
    String userId = "";
    EditText neighbour_introduce;

    String title;

    @Override
    protected int getLayoutId() {
        return R.layout.owner_comm_email;
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected void setupViews() {
        mtype = getIntent().getStringExtra("type");
        userId = getIntent().getStringExtra("userId");
        neighbour_introduce = (EditText) findViewById(R.id.neighbour_introduce);
        // Limits the input to 500 characters and shows the input_max_500_char message when the
        // limit is reached.
        EditTextLimitedUtils.lengthFilter(mContext, neighbour_introduce, 500, getString(R.string.input_max_500_char));
        btn_homecommit_submit = (TextView) findViewById(R.id.btn_homecommit_submit);
        btn_homecommit_submit.setOnClickListener(new MyOnClickListener(this));
        // OwnersCommitteeListAcivity opens this screen with type "1", so that caller gets the
        // committee-email title and hint.
        if (mtype.equals("1")) {
            title = getString(R.string.owners_committee_email);
            neighbour_introduce.setHint(getString(R.string.hint_owner_comm_email));
        } else {
            title = getString(R.string.volunteer_for_help);
            neighbour_introduce.setHint(R.string.hint_volunteer_for_help);
        }
        setBitTitle(title);
        mTitleBar.customStyleWithLeft(this, "");
    }

    @Override
    protected void initialized() {

    }

    @Override
    public void onClick(View v) {
        if (Tool.isFastDoubleClick())
            return;
        if (v.getId() == R.id.btn_homecommit_submit) {
            // The blank check runs on the EditText itself; the text is trimmed only when it is
            // passed to upload.
            if (StringUtils.isEmpty(neighbour_introduce)) {
                ToastUtil.show(OwenerCommEmailActivity.this,
                        R.string.please_input_content);
                return;
            }
            upload(neighbour_introduce.getText().toString().trim());
        }
    }

    private void upload(String messageInfo) {
        ProgressDialogUtils.showProgress(this);
        MessageApiService apiService = RetrofitManager.createService(MessageApiService.class);
        // Sends the trimmed text together with the userId and type read in setupViews.
        Call<SimpleResp<MessageInfo>> call = apiService.addChat(messageInfo, userId, mtype);
        AdvancedRetrofitHelper.enqueue(mContext, call, new SimpleRetrofitCallback<SimpleResp<MessageInfo>>() {

            @Override
            public void onSuccess(Call<SimpleResp<MessageInfo>> call, SimpleResp<MessageInfo> response) {
                if (mtype.equals("1")) {
                    ToastUtil.show(mContext, R.string.commit_success);
                } else {
                    ToastUtil.show(mContext, R.string.send_success);
                }
                // RESULT_OK tells a caller that started this screen for a result that the message
                // was accepted.
                OwenerCommEmailActivity.this.setResult(RESULT_OK);
                OwenerCommEmailActivity.this.finish();
            }

            @Override
            public void onEnd(Call<SimpleResp<MessageInfo>> call) {
                ProgressDialogUtils.cancelProgress();
            }
        });
    }
}
