/*
 * Lets the user view and edit a profile. On start it loads the user record from the server and
 * fills in name, phone, nickname, sex, birthday, tags and avatar. Each field can then be changed
 * through an image picker, a date dialog or another screen whose result comes back through
 * onActivityResult. Saving checks the nickname, birthday and tags. With no new avatar it posts the
 * form at once; otherwise it passes the picture to uploadPic, and postInputData adds the imageUrls
 * part and posts. On success the cached current user in DataConstants is updated and the screen
 * finishes with RESULT_OK.
 */
package com.braberel.activity.my.usercenter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.net.service.JService;
import com.braberel.net.service.UserService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.DayUtils;
import com.braberel.utils.RetrofitUtils;
import com.braberel.view.BirthdayDateTimePickerDialog;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.entity.WorkRoomTagInfo;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DateUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.RegUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.UamaImageView;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;

import uama.hangzhou.image.album.Matisse;

/**
 * 完善资料
 */
public class PerfectInformationActivity extends BaseActivity {

    @BindView(R.id.user_img)
    UamaImageView userImg;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.userPhone)
    TextView userPhone;
    @BindView(R.id.nickName)
    TextView nickName;//昵称
    @BindView(R.id.bornDay)
    TextView bornDay;//生日
    @BindView(R.id.userTag)
    TextView userTag;//标签
    @BindView(R.id.sex)
    ChooseTwoView sex;//性别
    /**
     * Server copy of the profile. It stays null until requestUserInfo succeeds, so the tag button
     * does nothing before then; the tag result in onActivityResult also reads it.
     */
    private UserInfo userInfo;
    /**
     * Multipart parts for the save request, kept across saves. Later puts overwrite birthday, sex
     * and nickName, and once imageUrls is added it stays.
     */
    private HashMap<String, RequestBody> params = new HashMap<>();
    /**
     * Local path of the newly picked avatar. Null or empty means no new picture, so commitData
     * skips the upload.
     */
    private String filePath;
    /**
     * These codes serve as both the ChooseTwoView choice and the value sent as "sex".
     */
    private final int SEX_MALE = 1;//男
    private final int SEX_FEMALE = 2;//女
    /**
     * Last date string built or read for the birthday dialog; saving reads bornDay's text, not
     * this field.
     */
    private String birthTime;

    @Override
    protected int getLayoutId() {
        return R.layout.account_perfect_information;
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected void setupViews() {
        mTitleBar.customStyleWithLeft(this, "");
        setBitTitle(getString(R.string.neighbour_complete_userinfo));
        sex.setTextSize(R.dimen.common_font_18);
    }

    @Override
    protected void initialized() {
        // Starts the async profile load; the views keep their layout text until it answers.
        requestUserInfo();
    }

    @OnClick({R.id.choose_user_tag_btn, R.id.choose_user_img_btn, R.id.choose_born_day_btn, R.id.save_btn, R.id.user_nickname_btn})
    public void onViewClicked(View view) {
        // Drops taps that Tool.isFastDoubleClick flags as too quick, so a double tap does not open
        // two screens or send two saves.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.choose_user_img_btn:// 选择图片
                // Request code 999 is matched in onActivityResult to read the picked image.
                SelectImageUtils.goToChooseImageInActivity(this, 1, false, 999);
                break;
            case R.id.choose_born_day_btn:// 生日
                showBirthdayDialog();
                break;
            case R.id.choose_user_tag_btn:// 个人标签
                // The tag screen needs the current labels, so it cannot open until the profile has
                // loaded.
                if (userInfo == null) {
                    break;
                }
                Intent it = new Intent(this, MyLabelExchangeActivity.class);
                it.putExtra("labels", userInfo.getLabelList());
                // Request code 40 is handled in onActivityResult only when the result is
                // RESULT_OK.
                startActivityForResult(it, 40);
                break;
            case R.id.save_btn:// 提交
                commitData();
                break;
            case R.id.user_nickname_btn://昵称
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                bundle.putString("name", nickName.getText().toString().trim());
                // Request code 30 is accepted in onActivityResult only with result code 1.
                qStartActivityForResult(MyNickNameActivity.class, bundle, 30);
                break;
        }
    }

    private void requestUserInfo() {
        AdvancedRetrofitHelper.enqueue(
                this,
                RetrofitManager.createService(JService.class).queryInfo(),
                new SimpleRetrofitCallback<SimpleResp<UserInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<UserInfo>> call, SimpleResp<UserInfo> response) {
                        userInfo = response.getData();
                        // Any exception while filling views is printed and swallowed, so the
                        // screen may stay partly filled.
                        try {
                            updateInfo();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Load errors are ignored here, and the fields keep their layout defaults.
                    @Override
                    public void onError(Call<SimpleResp<UserInfo>> call, String code, String msg) {

                    }

                    @Override
                    public void onEnd(Call<SimpleResp<UserInfo>> call) {
                       
                    }
                }
        );
    }

    /**
     * 显示生日的日历Dialog
     */
    public void showBirthdayDialog() {
        // The shown text sets where the dialog starts. If it is empty or the "please choose"
        // placeholder, the dialog gets 0, 0, 0.
        birthTime = bornDay.getText().toString();
        int birthYear = 0;
        int birthMonth = 0;
        int birthDay = 0;
        if(!TextUtils.isEmpty(birthTime) && !birthTime.equals(getString(R.string.please_choose))){
            // Expects year-month-day with three '-'-separated parts. For example, "1990-05-12"
            // splits into "1990", "05" and "12" before conversion.
            String[] times = birthTime.split("-");
            birthYear = StringUtils.String2Int(times[0]);
            birthMonth = StringUtils.String2Int(times[1]);
            birthDay = StringUtils.String2Int(times[2]);
        }
        BirthdayDateTimePickerDialog datePicker = new BirthdayDateTimePickerDialog(
                this, birthYear, birthMonth, birthDay);
        datePicker.setOnDateTimeSetListener(new BirthdayDateTimePickerDialog.OnBirthDateTimeSetListener()  {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                birthTime = DayUtils.getBirthdayEntime(year, monthOfYear, dayOfMonth);
                // A future date shows a toast and leaves bornDay unchanged, though birthTime still
                // holds the rejected value.
                if (DateUtils.isBehindToday(birthTime)) {
                    ToastUtil.show(mContext, R.string.my_time_hint);
                } else bornDay.setText(birthTime);
            }
        });
        datePicker.show();
    }

    /**
     * 展示用户信息
     */
    private void updateInfo() throws Exception {
        if (userInfo != null) {
            String myNickName = StringUtils.newString(userInfo.getNickname());
            nickName.setText(myNickName);
            userName.setText(StringUtils.newString(userInfo.getUserName()));
            userPhone.setText(StringUtils.newString(userInfo.getMobileNum()));

            // Any code other than 2, such as 0 for unset, shows as male.
            switch (userInfo.getSex()) {
                case SEX_MALE:
                    sex.setChoose(SEX_MALE);
                    break;
                case SEX_FEMALE:
                    sex.setChoose(SEX_FEMALE);
                    break;
                default:
                    sex.setChoose(SEX_MALE);
                    break;
            }

            bornDay.setText(StringUtils.newString(userInfo.getBirthday()));
            StringBuilder stringBuilder = new StringBuilder();
            // Labels are joined with "、", so A, B, C shows as "A、B、C". An empty or null list
            // leaves userTag's text as it was.
            if (ListUtils.isNotEmpty(userInfo.getLabelList())) {
                for (int i = 0; i < userInfo.getLabelList().size(); i++) {
                    if (i == 0) {
                        stringBuilder.append(userInfo.getLabelList().get(i).getLabel());
                    } else {
                        stringBuilder.append("、");
                        stringBuilder.append(userInfo.getLabelList().get(i).getLabel());
                    }
                }
                userTag.setText(stringBuilder.toString());
            }

            userImg.setImage(userInfo.getHeadPicName());

        }
    }

    @Override
    protected void requestFailure(String url) {
        super.requestFailure(url);
    }

    /**
     * 提交数据
     */
    private void commitData() {
        //校验昵称格式
        if (!RegUtils.checkInputIsValid(mContext, nickName.getText().toString().trim(), "^([\u4e00-\u9fa5]|[A-Za-z0-9]){2,10}$", "Input_Type_Nick_Name"))
            return;

        // The pattern above accepts 2 to 10 characters that are CJK ideographs or ASCII letters
        // and digits. For example, "Tom1" passes, while "T" and "Tom_1" fail.
        if (TextUtils.isEmpty(nickName.getText().toString().trim())) {
            ToastUtil.show(mContext,R.string.nick_fomat_wrong);
            return;
        }
        if(TextUtils.isEmpty(bornDay.getText().toString().trim())){
            ToastUtil.show(mContext, R.string.my_add_birthday_info);
            return;
        }
        // A tag text is required, so the profile load or the tag screen must have filled userTag.
        if(TextUtils.isEmpty(userTag.getText().toString().trim())){
            ToastUtil.show(mContext, R.string.my_add_label_info);
            return;
        }
        // Without a new avatar, submmit creates its own progress dialog. Otherwise the upload runs
        // first and postInputData submits.
        if (TextUtils.isEmpty(filePath)) {
            submmit(params, null);
        } else {
            ArrayList<String> strings = new ArrayList<>();
            strings.add(filePath);
            uploadPic(mContext, strings, "", "head");

        }
    }

    @Override
    public void postInputData(String imgUrls, ProgressDialog dialog) {
        super.postInputData(imgUrls, dialog);
        // Adds the uploaded image URLs as a part, then submits, reusing the upload's progress
        // dialog.
        params.put("imageUrls", RetrofitUtils.getPostString(imgUrls));
        submmit(params, dialog);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent results) {
        // Keeps only the first picked path and previews it locally; the upload waits until save.
        if (requestCode == 999) {
            if (results != null) {
                List<String> list = Matisse.obtainPathResult(results);
                if (CollectionUtils.hasData(list)) {
                    filePath = list.get(0);
                    userImg.setLocalfileImage(filePath);
                }
            }
        }else if(requestCode == 30){
            if(resultCode == 1){
                // Assumes the nickname screen always returns an Intent with result code 1.
                nickName.setText(results.getStringExtra("nick"));
            }
        }else if(requestCode == 40 && resultCode == RESULT_OK){
            ArrayList<WorkRoomTagInfo> listAll = (ArrayList<WorkRoomTagInfo>)results.getSerializableExtra("labels");
            if(listAll != null){
                // The list held by userInfo is emptied before being replaced, so anything still
                // holding the old list sees it empty.
                userInfo.getLabelList().clear();
                userInfo.setLabelList(listAll);
                if(DataConstants.getCurrentUser().getLabelList() != null){
                    DataConstants.getCurrentUser().getLabelList().clear();
                    DataConstants.getCurrentUser().setLabelList(listAll);
                }
            }
            // Shows "labelStr" with commas turned into "、 ", so "A,B" becomes "A、 B".
            userTag.setText(results.getStringExtra("labelStr").replace(",", "、 "));
        }
    }

    /**
     * Returns null when the Uri cannot be opened; decodeStream may also give null for data it
     * cannot decode.
     */
    private Bitmap decodeUriAsBitmap(Uri uri) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(getContentResolver()
                    .openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    private void submmit(HashMap<String, RequestBody> params, final ProgressDialog dialog) {
        final ProgressDialog mDialog;
        // A dialog passed in from the upload is reused, so one progress dialog spans both steps.
        // Otherwise an indeterminate, non-cancelable one is shown.
        if (dialog == null)  mDialog = ProgressDialog.show(PerfectInformationActivity.this, "", "", true, false);
        else mDialog = dialog;
        String myNikeName = nickName.getText().toString();
        // Parts are built with a null media type, and each put replaces the value from an earlier
        // save.
        params.put("birthday", RequestBody.create(null, bornDay.getText().toString().trim()));
        params.put("sex", RequestBody.create(null, getSex()));
        params.put("nickName", RequestBody.create(null, myNikeName));
        AdvancedRetrofitHelper.enqueue(
                this,
                RetrofitManager.createService(UserService.class).perfectUserInfoWithPic(params),
                new SimpleRetrofitCallback<SimpleResp<String>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                        super.onSuccess(call, response);
                        // The dialog is dismissed on both success and error so it never stays on
                        // screen.
                        mDialog.dismiss();
                        // Without a cached current user, nothing is updated, no toast appears and
                        // the screen stays open.
                        if (DataConstants.getCurrentUser() != null) {
                            try {
                                // The response data is taken as the stored path of the new head
                                // picture.
                                final String imagePath = response.getData();
                                DataConstants.getCurrentUser().setHeadPicName(imagePath);
                                ToastUtil.show(mContext,R.string.commit_success);
                                DataConstants.getCurrentUser().setBirthday(bornDay.getText().toString().trim());
                                // getSex returns only "1" or "2", so the parse gives back the sex
                                // code.
                                DataConstants.getCurrentUser().setSex(Integer.parseInt(getSex()));
                                DataConstants.getCurrentUser().setNickname(nickName.getText().toString().trim());
                                // RESULT_OK tells the calling screen the profile changed.
                                setResult(RESULT_OK);
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<String>> call, BaseResp result) {
                        super.onError(call, result);
                        mDialog.dismiss();
                    }
                }
        );
    }

    private String getSex(){
        // Choice 1 gives "1", and any other choice gives "2".
        return sex.getChoose() == 1 ?
                String.valueOf(SEX_MALE) : String.valueOf(SEX_FEMALE);
    }

}
