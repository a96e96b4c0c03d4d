/*
 * Lets the current user apply for the one volunteer job passed in the intent as a VolunteerJobInfo
 * extra. setupViews binds the fields and fetches the user's saved introduction, which fills the
 * introduction box when it arrives. initialized shows the name, phone and job label, and it needs
 * setupViews to have run first, because it writes to views bound there. On submit, the profile
 * must have sex, birthday and labels, and the adept field must be filled, before volunteerApply is
 * posted. A successful submit sets RESULT_OK, raises isCommmitFinish and finishes, so onDestroy
 * skips its back-click event.
 */
package com.braberel.activity.autonomy;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.VolunteerJobInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.ListUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StringUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.common.view.UamaImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class VolunteerApplyUpload extends BaseActivity implements View.OnClickListener {

    TextView name, phone, job;
    TextView btn_upload;
    EditText et_intro, et_adept;
    UamaImageView head_pic;
    /**
     * Read from the intent in initialized; requestUpLoad needs it non-null to read the job id.
     */
    VolunteerJobInfo volunInfo;
    LinearLayout all_layout;
    /**
     * Set only after a successful submit; onDestroy reads it to decide whether to send the
     * back-click event.
     */
    boolean isCommmitFinish;
    PopupWindow popWindow;
    View popView;

    @Override
    protected int getLayoutId() {
        return R.layout.volunteer_apply_upload;
    }

    @Override
    protected void setupViews() {
        initView();
        RequestDate();
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }

    /**
     * Fetches the introduction already saved for this user; requestSuccess writes it into
     * et_intro.
     */
    private void RequestDate() {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        post(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!volunteerOwnerIntroduce"), params, true);
    }

    private void initView() {
        name = (TextView) findViewById(R.id.name);
        phone = (TextView) findViewById(R.id.phone);
        job = (TextView) findViewById(R.id.job);
        btn_upload = (TextView) findViewById(R.id.btn_upload);
        btn_upload.setOnClickListener(new MyOnClickListener(this));
        et_adept = (EditText) findViewById(R.id.et_adept);
        et_intro = (EditText) findViewById(R.id.et_intro);
        head_pic = (UamaImageView) findViewById(R.id.head_pic);
        // Passes a limit of 500 for the introduction field to Utils.controlEdtCount.
        Utils.controlEdtCount(et_intro, 500, mContext);
        all_layout = (LinearLayout) findViewById(R.id.all_layout);
        et_adept.setHint(R.string.adept_example);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The avatar is reloaded each time the screen resumes, not only at creation.
        FrescoUtils.loadUrl(mContext, head_pic, DataConstants.getCurrentUser().getHeadPicName());
    }

    @Override
    protected void initialized() {
        mTitleBar.customStyleWithLeft(this, "");
        setBitTitle(getString(R.string.neighbours_apply_volunteer));
        volunInfo = (VolunteerJobInfo) getIntent().getSerializableExtra("VolunteerJobInfo");
        name.setText(DataConstants.getCurrentUser().getUserName());
        phone.setText(DataConstants.getCurrentUser().getMobileNum());
        if (volunInfo != null) {
            // Example: type Cleaning and job Stairs show as [Cleaning]Stairs; the label stays
            // unset when no job was passed.
            job.setText(String.format("[%s]%s", volunInfo.getType(), volunInfo.getJobName()));
        }
    }

    /**
     * Sends user id, job id and trimmed adept text; the introduction is added only when
     * StringUtil.isNull is false for its trimmed text.
     */
    private void requestUpLoad(boolean isShow) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("userId", DataConstants.getCurrentUser().getUserId());
        params.put("jobId", volunInfo.getJobId());
        params.put("adept", et_adept.getText().toString().trim());
        if (!StringUtil.isNull(et_intro.getText().toString().trim())) {
            params.put("introduce", et_intro.getText().toString().trim());
        }
        post(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!volunteerApply"), params, isShow);
    }

    @Override
    protected boolean requestSuccess(JSONObject json, String url) {
        if (super.requestSuccess(json, url)) {
            String data = JSONHelper.getString(json, "data");
            // The two requests are told apart by comparing the url with each formatted action url.
            if (url.equals(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!volunteerApply"))) {
                ToastUtil.show(mContext, R.string.volunteer_apply_success_toast);
                // The result is set before finish so the caller gets RESULT_OK, and the flag is
                // raised before finish so onDestroy skips the back-click event.
                setResult(RESULT_OK);
                isCommmitFinish = true;
                finish();
            } else if (url.equals(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!volunteerOwnerIntroduce"))) {
                try {
                    JSONObject obj = new JSONObject(data);
                    // org.json getString throws JSONException when introduce is absent, and the
                    // catch then leaves the box unchanged.
                    if (!StringUtil.isNull(obj.getString("introduce"))) {
                        et_intro.setText(obj.getString("introduce"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns false on every path, handled or not.
        return false;
    }

    @Override
    protected void requestFailure(String url) {
        super.requestFailure(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Dismisses popWindow only when it exists, is showing and this is not a repeated key
            // event; otherwise back finishes the screen.
            if (popWindow != null && popWindow.isShowing() && event.getRepeatCount() == 0) {
                popWindow.dismiss();
            } else {
                finish();
            }
            return true;
        }
        // Only back is consumed here; all other keys reach the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Returns early when Tool.isFastDoubleClick reports a repeat tap.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.btn_upload) {
            LotuseeAndUmengUtils.onV40Event(getContext(), "neighbor_voluteer_apply_submit_click");
            goCompleteUserInfo();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the avatar for any request or result code, which covers the return from the
        // profile screen opened with request code 20.
        FrescoUtils.loadUrl(mContext, head_pic, DataConstants.getCurrentUser().getHeadPicName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isCommmitFinish) {
            LotuseeAndUmengUtils.onV40Event(getContext(), "neighbor_voluteer_apply_back_click");
        }
    }

    /**
     * Checks run in order: profile completeness, then the adept text, and only then the upload.
     * The profile counts as incomplete when sex is below 1, the birthday fails StringUtil.isNull,
     * or the label list fails ListUtils.isNull; a null current user skips this check entirely.
     */
    private void goCompleteUserInfo() {
        if (DataConstants.getCurrentUser() != null &&
                (DataConstants.getCurrentUser().getSex() < 1
                        || StringUtil.isNull(DataConstants.getCurrentUser().getBirthday())
                        || ListUtils.isNull(DataConstants.getCurrentUser().getLabelList()))) {
            //没有完善基本资料，提示完善
            new UMAlertDialog.UMBuilder(this)
                    .setNeutralButtonStr(R.string.neighbour_userinfo_negative_str)
                    .setPositiveButton(getString(R.string.neighbour_userinfo_positive_str), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The same repeat-tap guard also protects the dialog button from
                            // opening the profile screen twice.
                            if (Tool.isFastDoubleClick()) {
                                return;
                            }
                            //完善基本信息
                            ArouterUtils.startActivityForResult("/uama_main/PerfectInformationActivity",
                                    VolunteerApplyUpload.this,
                                    20);
                        }
                    })
                    .setMessage(getString(R.string.neighbour_userinfo_tip, getString(R.string.app_nick_name))).show();
            // Nothing is sent; the user must complete the profile and press submit again.
            return;
        }
        // Adept text is required, and the introduction stays optional.
        if (StringUtil.isNull(et_adept.getText().toString().trim())) {
            ToastUtil.show(mContext, R.string.introduce_your_good_at);
            return;
        }
        requestUpLoad(true);
    }

}
