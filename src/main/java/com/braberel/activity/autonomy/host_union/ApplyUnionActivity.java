/*
 * Lets the current user submit a union application: a specialty, which is required, and an
 * optional introduction. setupViews binds the views and asks the server for any saved
 * introduction. initialized fills the user's name, phone and avatar and wires the submit button.
 * Both requests go through BaseActivity.post. requestSuccess tells the two responses apart by
 * comparing the URL with the same fomatUrl strings: one prefills the introduction, the other
 * confirms the application and closes this screen and the open UnionPartInActivity.
 */
package com.braberel.activity.autonomy.host_union;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.listen.MyOnClickListener;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.datatype.StringUtils;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StringUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.view.UamaImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyUnionActivity extends BaseActivity {

    private UamaImageView head_pic;
    private TextView name, phone;
    private EditText et_adept, et_intro;
    private TextView btn_upload;

    TextView note_text;

    @Override
    protected int getLayoutId() {
        return R.layout.volunteer_apply_upload;
    }

    @Override
    protected void setupViews() {
        head_pic = (UamaImageView) findViewById(R.id.head_pic);
        name = (TextView) findViewById(R.id.name);
        phone = (TextView) findViewById(R.id.phone);
        et_adept = (EditText) findViewById(R.id.et_adept);
        et_intro = (EditText) findViewById(R.id.et_intro);
        btn_upload = (TextView) findViewById(R.id.btn_upload);
        note_text = (TextView) findViewById(R.id.note_text);

        // The job row and its divider line are not part of this form, so both are hidden.
        findViewById(R.id.job).setVisibility(View.GONE);
        findViewById(R.id.job_line).setVisibility(View.GONE);
        // Posts the introduction query with the loading indicator shown; the answer prefills
        // et_intro in requestSuccess.
        requestData();
    }

    /**
     * The no-argument overload only reads the saved introduction; the three-argument overload
     * below submits the application.
     */
    private void requestData() {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        post(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!volunteerOwnerIntroduce"), params, true);
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected void initialized() {
        setBitTitle(getString(R.string.neighbours_apply_union));
        mTitleBar.customStyleWithLeft(this,"");

        note_text.setText(getString(R.string.neighbours_union_notes));
        name.setText(DataConstants.getCurrentUser().getUserName());
        phone.setText(DataConstants.getCurrentUser().getMobileNum());
        Utils.controlEdtCount(et_intro, 500, mContext);
        FrescoUtils.loadUrl(mContext, head_pic, DataConstants.getCurrentUser().getHeadPicName());

        btn_upload.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeated taps, so one tap sends at most one apply request.
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                String strGoodTo = et_adept.getText().toString().trim();
                String strIntroduce = et_intro.getText().toString().trim();
                // Only the specialty is checked; an empty introduction is allowed and is simply
                // left out of the request.
                if (TextUtils.isEmpty(strGoodTo)) {
                    ToastUtil.show(mContext, R.string.please_input_good_at);
                    return;
                }
                ApplyUnionActivity.this.requestData(true, strGoodTo, strIntroduce);
                // Reports the apply event only after the request has been sent, not when
                // validation stops it.
                LotuseeAndUmengUtils.onEvent(mContext, "Server_Code739_apply");
            }
        });
    }

    public void requestData(boolean isShowLoading, String adept, String introduce) {
        RequestParams params = new RequestParams();
        addCommonParams(params);

        //adept	擅长
        //introduce	个人介绍
        params.put("adept", adept);
        // An empty introduction sends no "introduce" key at all, rather than an empty value.
        if (!TextUtils.isEmpty(introduce)) {
            params.put("introduce", introduce);
        }
        // The applicant is taken from the current user at send time, not from the name and phone
        // shown on screen.
        params.put("userId", DataConstants.getCurrentUser().getUserId());

        post(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!tradeUnionApply"), params, isShowLoading);
    }


    @Override
    protected boolean requestSuccess(JSONObject json, String url) {
        // Handles the body only when the base class accepts the response; otherwise nothing here
        // runs.
        if (super.requestSuccess(json, url)) {
            try {
                // The "data" string is read for both URLs but is used only by the introduction
                // branch.
                String data = JSONHelper.getString(json, "data");
                // The URL must match the exact string built by fomatUrl in the request methods, so
                // both sides call it with the same action name.
                if (url.equals(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!tradeUnionApply"))) {
                    ToastUtil.show(mContext, R.string.volunteer_apply_success_toast);
                    // Closes the union intro page through its static reference, so going back does
                    // not return to it; the reference is null once that activity is destroyed.
                    if(null !=  UnionPartInActivity.instance){
                        UnionPartInActivity.instance.finish();
                    }
                    finish();
                } else if (url.equals(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!volunteerOwnerIntroduce"))) {
                    // The inner catch covers a malformed "data" string; the outer catch covers any
                    // other failure in either branch.
                    try{
                        JSONObject obj = new JSONObject(data);
                        // The field is changed only when the server returned a non-empty
                        // introduction. The cursor is then moved to the end so typing continues
                        // after the loaded text.
                        if (!StringUtil.isNull(obj.getString("introduce"))) {
                            et_intro.setText(StringUtils.newString(obj.getString("introduce")));
                            et_intro.setSelection(et_intro.getText().length());
                        }
                    }catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;

    }


}
