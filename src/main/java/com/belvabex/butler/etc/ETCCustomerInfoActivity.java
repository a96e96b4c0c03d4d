/*
 * Collects an ETC applicant's name, phone, sex, job, car owner and plate, prefilling name, phone
 * and sex from the current user. The floating next button runs next. next validates the fields in
 * order and copies them into the ETCInfo parcelable that arrived in the intent extras under
 * "etcInfo". It then opens ETCIdentityActivity with that same bundle. The job is chosen in a
 * separate screen started for result with request code 100. A 224 result returns the job id and
 * name, and the id is sent back on the next pick.
 */
package com.belvabex.butler.etc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.butler.R;
import com.belvabex.butler.etc.bean.ETCInfo;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.base.SimpleBigTitleHelper;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.InputRegularUtils;
import com.belvabex.common.view.BigTitleContainer;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.EditTextWithDel;

@Route(path = "/uama_module_bulter/ETCCustomerInfoActivity")
public class ETCCustomerInfoActivity extends BaseActivity {

    @BindView(2131428358)
    EditTextWithDel mName;

    @BindView(2131428977)
    EditTextWithDel mTel;

    @BindView(2131428875)
    ChooseTwoView mSex;

    @BindView(2131428139)
    TextView mJob;

    @BindView(2131428416)
    EditTextWithDel mOwner;

    @BindView(2131428462)
    EditTextWithDel mPlate;

    /**
     * -1 stands for no job chosen yet; it is sent to the job picker under the key "jubId".
     */
    int jobId = -1;


    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View getRootView() {

        BigTitleContainer mBigTitleContainer = new BigTitleContainer(this);
        new SimpleBigTitleHelper(mBigTitleContainer, getString(R.string.butler_user_info),
                R.layout.butler_etc_info_activity);
        // The container's publish button is reused as the next button: it is made visible, given
        // the green next background and its icon is cleared.
        mBigTitleContainer.getPublishBtn().setVisibility(View.VISIBLE);
        mBigTitleContainer.getPublishBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        mBigTitleContainer.getPublishBtn().setBackground(ContextCompat.getDrawable(this, R.mipmap.common_next_button_green));
        mBigTitleContainer.getPublishBtn().setImageDrawable(null);
        mBigTitleContainer.setFloatingViewStick(true);
        return mBigTitleContainer;
    }

    @Override
    protected void initialized() {
        // Passes a dimension resource id, not a pixel size.
        mSex.setTextSize(R.dimen.common_font_18);
        mSex.setChooseText(getString(R.string.butler_sir), getString(R.string.butler_lady));
        UserInfo userInfo = DataConstants.getCurrentUser();
        // Without a current user, name, phone and sex stay at their layout defaults.
        if (userInfo != null) {
            mSex.setChoose(userInfo.getSex());
            mName.setText(userInfo.getUserName());
            mTel.setText(userInfo.getMobileNum());
        }

        mSex.addChosenChangeListener(new ChooseTwoView.ChosenChangeListener() {
            @Override
            public void change(int position) {
                LotuseeAndUmengUtils.onV40Event(ETCCustomerInfoActivity.this, "etc_personal_information_sex_click");
            }
        });
    }

    /**
     * Checks run in a fixed order and the first failure shows its toast and returns, so the user
     * sees one message per tap.
     */
    void next() {
        String name = mName.getText().toString().trim();
        // Name must be 2 to 10 characters after trimming and contain only Latin letters or CJK
        // ideographs. For example, "Li Na" has length 5 but fails because of the space.
        if (name.length() < 2 || name.length() > 10 || !justEnglishAndChinese(name)) {
            ToastUtil.show(mContext, R.string.butler_please_input_open_card_name);
            return;
        }
        String tel = mTel.getText().toString().trim();
        if (!InputRegularUtils.isPhoneNum(tel)) {
            ToastUtil.show(mContext, R.string.butler_input_phone);
            return;
        }
        String hint = getString(R.string.butler_etc_choice);
        String jobName = mJob.getText().toString().trim();
        // Rejects an empty job text or text equal to the butler_etc_choice placeholder, meaning no
        // job has been picked.
        if (TextUtils.isEmpty(jobName) || hint.equals(jobName)) {
            ToastUtil.show(mContext, R.string.butler_career);
            return;
        }

        String owner = mOwner.getText().toString().trim();
        if (owner.length() < 2 || owner.length() > 10 || !justEnglishAndChinese(owner)) {
            ToastUtil.show(mContext, R.string.butler_car_owner_name_hint);
            return;
        }
        String plate = mPlate.getText().toString().trim();
        // Plate needs at least 7 characters, with no upper limit, made only of letters, digits or
        // CJK ideographs. "AB12345" passes, while "AB-1234" fails because of the hyphen.
        if (plate.length() < 7 || !hasNoneSpecial(plate)) {
            ToastUtil.show(mContext, R.string.butler_right_car_number);
            return;
        }

        // The incoming extras must contain "etcInfo". The same bundle is updated and forwarded, so
        // any other extras it holds also reach the next screen.
        Bundle bundle = getIntent().getExtras();
        ETCInfo etcInfo = bundle.getParcelable("etcInfo");
        etcInfo.setName(name);
        etcInfo.setTel(mTel.getText().toString().trim());
        // A choice value of 1 stores the butler_man string; any other value stores butler_woman.
        etcInfo.setSex(getString(mSex.getChoose() == 1 ? R.string.butler_man : R.string.butler_woman));
        etcInfo.setJob(mJob.getText().toString().trim());
        etcInfo.setOwner(mOwner.getText().toString().trim());
        etcInfo.setPlate(mPlate.getText().toString().trim());
        bundle.putParcelable("etcInfo", etcInfo);
        ArouterUtils.startActivity("/uama_module_bulter/ETCIdentityActivity",bundle);
        LotuseeAndUmengUtils.onV40Event(this, "etc_personal_information_next_click");
    }


    private boolean justEnglishAndChinese(String text) {
        // The pattern also matches an empty string, so the length checks in next are what reject
        // empty input.
        return text.matches("[a-zA-Z\u4E00-\u9FA5]*");
    }

    /**
     * Same character set as justEnglishAndChinese plus digits 0 to 9.
     */
    private boolean hasNoneSpecial(String text) {
        return text.matches("[a-zA-Z0-9\u4E00-\u9FA5]*");
    }

    @OnClick(R.id.job_layout)
    public void choiceJob() {
        Bundle bundle = new Bundle();
        // Sends the current job id so the picker can receive the existing choice; it is -1 before
        // any pick.
        bundle.putInt("jubId",jobId);
        ArouterUtils.startActivityForResult("/uama_bulter/ChooseJubActivity",bundle,this,100);
        LotuseeAndUmengUtils.onV40Event(this, "etc_personal_information_job_click");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 224 result for request 100 is used. The job id is read from "jubId" and the job
        // name from the "cardName" extra, then the text colour switches from the hint colour to
        // black.
        if (requestCode == 100 && resultCode == 224) {
            jobId = data.getIntExtra("jubId",-1);
            mJob.setText(data.getStringExtra("cardName"));
            mJob.setTextColor(ContextCompat.getColor(this,R.color.common_color_font_black));
        }
    }

}
