/*
 * Shows and edits the signed-in user's account details: avatar, phone, login and payment password,
 * nickname, real-name status, sex, birthday and labels. Profile data comes either from a UserInfo
 * intent extra or from a queryInfo request, and updateInfo copies it into each row's value text.
 * Row taps either open other screens with request codes that onActivityResult later matches, or
 * open sex and birthday dialogs. Those dialog choices are posted with Retrofit and written into
 * the views and the shared current user only on success. A new avatar goes from the image picker
 * to a crop screen and is expected back as a CropImageEvent tagged with REQUEST_TAG on the
 * EventBus registered in onCreate; it is then uploaded and sent as image URLs to the head-picture
 * endpoint.
 */
package com.braberel.activity.my.usercenter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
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
import com.braberel.net.service.JService;
import com.braberel.net.service.UserService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.BitmapUtils;
import com.braberel.utils.DayUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.RetrofitUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.Tool;
import com.braberel.view.BirthdayDateTimePickerDialog;
import com.selsatra.model.base.utils.DateFormats;
import com.belvabex.common.activity.CropImageEvent;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.entity.WorkRoomTagInfo;
import com.belvabex.common.event.RefreshDataEvent;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.utils.ToastUtils;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.view.UamaImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import uama.hangzhou.image.album.Matisse;

/**
 * 账户管理
 */
public class AccountManagerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each row layout holds a title view with id my_item, a value view with id my_ext and, in the
     * first three rows, an image view with id my_pic.
     */
    LinearLayout my_account_pho;
    LinearLayout my_account_phone; //手机号码
    LinearLayout my_account_password;// 密码
    LinearLayout my_nickname;//昵称
    LinearLayout my_realname;//实名认证
    LinearLayout my_sex;//性别
    LinearLayout my_birthday;//生日
    LinearLayout my_label;//我的标签
    LinearLayout my_pay_password;//支付密码
    /**
     * Title views per row; item4 belongs to the real-name row and item5 to the nickname row, as
     * assigned in setupViews.
     */
    TextView my_item1, my_item2, my_item3, my_item4,my_item5,my_item6, my_item7, my_item8, my_item9;
    /**
     * Value views per row, paired with the same numbers as the titles, so ext4 is the real name
     * and ext5 the nickname.
     */
    TextView my_ext1, my_ext2, my_ext3, my_ext4, my_ext5, my_ext6,my_ext7,my_ext8,my_ext9;
    UamaImageView my_pic1,my_pic2,my_pic3;
    /**
     * Recycled and cleared by destoryBimap when the activity is destroyed.
     */
    private Bitmap photo = null;
    /**
     * Camera image path set by cameraPhoto; cleared when the avatar is reset with result code 3.
     */
    private String filePath;

    /**
     * 1 means male and 2 female, as in updateInfo and updateSex; it also holds the pending choice
     * in showSexDialog until confirm sends it or cancel restores it.
     */
    private int mSex = 1;//默认男
    /**
     * Shared by the birthday dialog and updateBirthday: the dialog stores the picked date here and
     * the request sends this same string.
     */
    private String birthTime;//生日

    /**
     * Null until the intent extra or queryInfo supplies it; the real-name and sex taps return
     * early while it is null.
     */
    UserInfo userInfo;
    /**
     * Verification badge inside the real-name row, styled by setRealNameIcon.
     */
    TextView tvOauth;

    @Override
    protected int getLayoutId() {
        return R.layout.account_manager;
    }
    @Override
    public boolean isBigTitle() {
        return true;
    }
    @Override
    protected void setupViews() {
        setBitTitle(getString(R.string.account_manager));
        my_account_pho = findViewById(R.id.my_account_pho);
        my_account_phone = findViewById(R.id.my_account_phone);
        my_account_password = findViewById(R.id.my_account_password);
        my_pay_password = findViewById(R.id.my_pay_password);
        my_nickname = findViewById(R.id.my_nickname);
        my_realname = findViewById(R.id.my_realname);
        my_sex =  findViewById(R.id.my_sex);
        my_birthday =  findViewById(R.id.my_birthday);
        my_label =  findViewById(R.id.my_label);
        // Each row gets its own MyOnClickListener built around this activity; onClick then
        // switches on the row's id.
        my_account_pho.setOnClickListener(new MyOnClickListener(this));
        my_account_phone.setOnClickListener(new MyOnClickListener(this));
        my_account_password.setOnClickListener(new MyOnClickListener(this));
        my_pay_password.setOnClickListener(new MyOnClickListener(this));
        my_nickname.setOnClickListener(new MyOnClickListener(this));
        my_realname.setOnClickListener(new MyOnClickListener(this));
        my_sex.setOnClickListener(new MyOnClickListener(this));
        my_birthday.setOnClickListener(new MyOnClickListener(this));
        my_label.setOnClickListener(new MyOnClickListener(this));


        // All rows reuse the same child ids, so each lookup is scoped to its row to reach that
        // row's own views.
        my_item1 = (TextView) my_account_pho.findViewById(R.id.my_item);
        my_item2 = (TextView) my_account_phone.findViewById(R.id.my_item);
        my_item3 = (TextView) my_account_password.findViewById(R.id.my_item);
        my_item5 = (TextView) my_nickname.findViewById(R.id.my_item);
        my_item4 = (TextView) my_realname.findViewById(R.id.my_item);
        my_item6 = (TextView) my_sex.findViewById(R.id.my_item);
        my_item7 = (TextView) my_birthday.findViewById(R.id.my_item);
        my_item8 = (TextView) my_label.findViewById(R.id.my_item);
        my_item9 = (TextView) my_pay_password.findViewById(R.id.my_item);


        my_pic1 = (UamaImageView)my_account_pho.findViewById(R.id.my_pic);
        my_pic2 = (UamaImageView)my_account_phone.findViewById(R.id.my_pic);
        my_pic3 = (UamaImageView)my_account_password.findViewById(R.id.my_pic);


        my_ext1 = (TextView) my_account_pho.findViewById(R.id.my_ext);
        my_ext2 = (TextView) my_account_phone.findViewById(R.id.my_ext);
        my_ext3 = (TextView) my_account_password.findViewById(R.id.my_ext);

        my_ext5 = (TextView) my_nickname.findViewById(R.id.my_ext);
        my_ext4 = (TextView) my_realname.findViewById(R.id.my_ext);
        my_ext6 = (TextView) my_sex.findViewById(R.id.my_ext);
        my_ext7 = (TextView) my_birthday.findViewById(R.id.my_ext);
        my_ext8 = (TextView) my_label.findViewById(R.id.my_ext);
        my_ext9 = (TextView) my_pay_password.findViewById(R.id.my_ext);

        tvOauth = (TextView) my_realname.findViewById(R.id.tv_oauth);
    }

    @Override
    protected void initialized() {
        my_item1.setText(R.string.user_head);
        my_item2.setText(R.string.my_phone_num);
        my_item3.setText(R.string.login_password);
        my_item5.setText(R.string.nickname_str);
        my_item4.setText(R.string.real_name);
        my_item6.setText(R.string.sexy);
        my_item7.setText(R.string.birthday);
        my_item8.setText(R.string.my_labels);
        my_item9.setText(R.string.pay_password);
        // Only the avatar row shows its image view.
        my_pic1.setVisibility(View.VISIBLE);

        // An extra passed in by the caller avoids a network round trip; without it the profile is
        // fetched.
        userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
        if(userInfo != null) {
            updateInfo();
        } else {
            requestUserInfo();
        }
        // In the intent case this runs after updateInfo and replaces the masked number it set; in
        // the network case the later updateInfo overwrites this text instead.
        my_ext2.setText(DataConstants.getUserInvisPhone());
    }

    /**
     * Sent to the crop screen as "tag" and checked in onDataSynEvent, so only crop results meant
     * for this screen trigger an upload.
     */
    private static final String REQUEST_TAG = "accountManager";

    /**
     * Loads the profile asynchronously; on success it replaces userInfo and refreshes every row,
     * while an error leaves the screen unchanged. It is also rerun when the real-name screen
     * returns RESULT_OK.
     */
    private void requestUserInfo() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(JService.class)
                .queryInfo(), new SimpleRetrofitCallback<SimpleResp<UserInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<UserInfo>> call, SimpleResp<UserInfo> userInfoSimpleResp) {
                userInfo = userInfoSimpleResp.getData();
                updateInfo();
            }

            @Override
            public void onError(Call<SimpleResp<UserInfo>> call, String typeCode, String message) {
            }

            @Override
            public void onEnd(Call<SimpleResp<UserInfo>> call) {
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Drops a tap that Tool.isFastDoubleClick reports as a quick repeat, so one double tap
        // cannot open a screen or dialog twice.
        if (Tool.isFastDoubleClick()) return ;
        switch (view.getId()){
            case R.id.my_account_pho:
                // The consent flag is stored under "userAvatar"; once the user agrees, later taps
                // skip the dialog and go straight to the picker.
                boolean isAgree =  PreferenceUtils.getAgreePrivacyCommon("userAvatar");
                if (!isAgree){
                    MessageDialog.showCommonDialog(mContext,"权限申请提示",
                            "我们将访问您的相册，用于更换您的头像。如果您拒绝，可能导致更换头像功能无法使用。",
                            "拒绝","同意",0,0,new MessageDialog.CommonDialogListener() {
                                @Override
                                public void agree() {
                                    PreferenceUtils.setAgreePrivacyCommon(true, "userAvatar");
                                    // Request code 999 is matched in onActivityResult, which
                                    // forwards the picked image to cropping.
                                    SelectImageUtils.goToChooseImageOnlyInActivity( AccountManagerActivity.this, 1, false, 999);
                                    LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_info_head_change_click");
                                }
                                // 拒绝
                                @Override
                                public void reject() {
                                    ToastUtils.showTextToast( mContext,"您拒绝了授权");

                                }
                            });
                }else {
                    SelectImageUtils.goToChooseImageOnlyInActivity( AccountManagerActivity.this, 1, false, 999);
                    LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_info_head_change_click");
                }
                break;
            case R.id.my_account_phone:
                Intent in = new Intent(AccountManagerActivity.this,ChangePhoneActivity.class);
                // Request code 20; on RESULT_OK the phone row is refreshed from DataConstants.
                startActivityForResult(in, 20);
                LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_info_telphone_click");
                break;

            case R.id.my_account_password:
                ArouterUtils.startActivity("/uama_mine_app/ChangePwdActivity");
                LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_info_password_click");
                break;
            case R.id.my_pay_password:
                // Returns without opening the wallet password screen when
                // AppUtils.isShowAddressExamineToast reports true.
                if (AppUtils.isShowAddressExamineToast(mContext)) return;
                ArouterUtils.startActivity("/guangfa_purse/PasswordActivity");
                break;
            case R.id.my_nickname:
                Bundle argNick = new Bundle();
                // The current nickname is passed so the edit screen can prefill it; result code 1
                // with a "nick" extra updates the row under request code 30.
                argNick.putInt("type", 0);
                argNick.putString("name", my_ext5.getText().toString());
                qStartActivityForResult(MyNickNameActivity.class, argNick, 30);
                LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_info_nikename_click");
                break;
            case R.id.my_realname:
                if (userInfo  == null) return;
                // Status 1 or 0 opens the success screen with the status in "type"; any other
                // status opens AuthenticationActivity under request code 50.
                if (userInfo.getRealnameApproveStatus() == 1 || userInfo.getRealnameApproveStatus() == 0) {
                    Bundle argRealName = new Bundle();
                    argRealName.putInt("type",userInfo.getRealnameApproveStatus());
                    argRealName.putString("name", my_ext4.getText().toString());
                    qStartActivity(AuthenticationSuccessActivity.class, argRealName);
                } else {
                    Bundle argRealName = new Bundle();
                    argRealName.putString("name", my_ext4.getText().toString());
                    qStartActivityForResult(AuthenticationActivity.class, argRealName, 50);
                }
                LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_info_username_click");
                break;
            case R.id.my_sex:
                // The sex dialog's cancel button reads userInfo.getSex(), so the dialog is not
                // opened before the profile is loaded.
                if (userInfo  == null) return;
                showSexDialog();
                LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_info_sex_click");
                break;
            case R.id.my_birthday:
                showBirthdayDialog();
                LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_info_birthday_click");
                break;
            case R.id.my_label:
                // Request code 40 returns the chosen labels to onActivityResult.
                ArouterUtils.startActivityForResult("/uama_mine_app/MyLabelExchangeActivity", this, 40);
                LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_info_label_click");
                break;
        }
    }

    /**
     * Parses the birthday text in my_ext7 by splitting on "-": a yyyy-MM-dd value yields its three
     * parts as ints, and an empty text leaves all three at 0 for the picker.
     */
    public void showBirthdayDialog() {
        birthTime = my_ext7.getText().toString();
        int year = 0;
        int month = 0;
        int day = 0;
        if (!TextUtils.isEmpty(birthTime)) {
            String[] dates = birthTime.split("-");
            try {
                year =  StringUtils.String2Int(  dates[0]);
                month =  StringUtils.String2Int( dates[1]);
                day =  StringUtils.String2Int(dates[2]);
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
        BirthdayDateTimePickerDialog datePicker = new BirthdayDateTimePickerDialog(this, year, month, day);
        datePicker.setOnDateTimeSetListener(new BirthdayDateTimePickerDialog.OnBirthDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, int year, int month, int day) {
                // The checks below read fixed positions 0-4, 5-7 and 8-10 of this string, so they
                // rely on DayUtils producing the yyyy-MM-dd layout also used for currentTime.
                birthTime = DayUtils.getBirthdayEntime(year, month, day);

                SimpleDateFormat s=new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
                String currentTime = s.format(new Date());//获取当前系统时间
                //判断生日是否大于当前时间
                if(birthTime.substring(0,4).equals(currentTime.substring(0,4))){
                    if(Integer.valueOf(birthTime.substring(5,7)) > Integer.valueOf(currentTime.substring(5,7))){
                        ToastUtil.show(AccountManagerActivity.this,R.string.common_birthday_error_tip);
                        return;
                    }
                    if(Integer.valueOf(birthTime.substring(5,7)) == Integer.valueOf(currentTime.substring(5,7))){
                        if(Integer.valueOf(birthTime.substring(8,10)) > Integer.valueOf(currentTime.substring(8,10))){
                            ToastUtil.show(AccountManagerActivity.this,R.string.common_birthday_error_tip);
                            return ;
                        }
                    }
                }
                updateBirthday();
            }

        });
        datePicker.show();
    }

    public void showSexDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(mContext.getString(R.string.please_choose));
        final String[] sex = new String[]{getString(R.string.common_man), getString(R.string.common_woman)};

        // The checked index is mSex minus one: mSex 2 checks index 1, the woman entry. An unset
        // profile sex of 0 gives -1, so no entry is checked.
        builder.setSingleChoiceItems(sex, mSex-1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Converts the list index back to the sex code, so index 0 becomes 1 and index 1
                // becomes 2.
                mSex = which + 1;
            }
        });
        builder.setPositiveButton(mContext.getString(R.string.common_confirm), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                updateSex(mSex);
            }
        });

        builder.setNegativeButton(mContext.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Restores the pending value from the profile so a cancelled choice does not
                // stick.
                mSex = userInfo.getSex();
            }
        });
        // With cancel disabled, the dialog closes only through a button, so mSex is always either
        // sent or restored.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * The view and the shared current user change only on success; a failed request leaves the old
     * birthday shown.
     */
    private void updateBirthday() {
        AdvancedRetrofitHelper.enqueue(AccountManagerActivity.this, RetrofitManager.createService(UserService.class)
                      .updateBirth(birthTime), new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp baseResp) {
                        my_ext7.setText(birthTime);
                        DataConstants.getCurrentUser().setBirthday(birthTime);
                    }

                    @Override
                    public void onError(Call<BaseResp> call, String typeCode, String message) {
                    }

                    @Override
                    public void onEnd(Call<BaseResp> call) {
                    }
                });
    }

    /**
     * The progress window opened here is dismissed in onEnd, which runs after both success and
     * error.
     */
    private void updateSex(int sex) {
        showProgressWin();
        mSex = sex;
        AdvancedRetrofitHelper.enqueue(AccountManagerActivity.this, RetrofitManager.createService(UserService.class)
                        .updateSex(mSex+""), new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp baseResp) {
                        // Code 1 shows the man string, and any other value shows the woman string.
                        my_ext6.setText(mSex==1?R.string.common_man:R.string.common_woman);
                        DataConstants.getCurrentUser().setSex(mSex);
                    }

                    @Override
                    public void onError(Call<BaseResp> call, String typeCode, String message) {

                    }

                    @Override
                    public void onEnd(Call<BaseResp> call) {
                        dismissDig();
                    }
                });
    }

    /**
     * Copies userInfo into the value views; it returns at once while the profile is still null.
     */
    private void updateInfo() {
        if(userInfo == null) return;
        // Masks an 11-character number as its first three and last four characters, so 12345678901
        // shows as 123****8901; any other length shows an empty text.
        my_ext2.setText(userInfo.getMobileNum().length() == 11 ? userInfo.getMobileNum().
                substring(0, 3) + "****" + userInfo.getMobileNum().substring(7) : "");
        my_ext5.setText(userInfo.getNickname());

        // Falls back to the user name when no real name is set.
        my_ext4.setText(TextUtils.isEmpty(userInfo.getRealname()) ?
                userInfo.getUserName() : userInfo.getRealname());

        setRealNameIcon(userInfo.getRealnameApproveStatus());

        // Codes other than 1 and 2 show the "please choose" prompt.
        if (userInfo.getSex() == 1) {
            my_ext6.setText(R.string.common_man);
        } else  if(userInfo.getSex() == 2){
            my_ext6.setText(R.string.common_woman);
        }else{
            my_ext6.setText(R.string.please_choose);
        }
        // Keeps the dialog's pending value in step with the loaded profile.
        mSex = userInfo.getSex();

        // showBirthdayDialog later splits this text on "-", so the target format must put year,
        // month and day in that order separated by dashes.
        my_ext7.setText(DateFormats.format(userInfo.getBriefBirthday(), DateFormats.FULL_DATE_TIME_FORMAT, DateFormats.INCOME_TIME_FORMAT));
        StringBuilder sb = new StringBuilder();
        // Joins labels with "、" between them, so labels A, B and C give "A、B、C"; an empty list
        // gives an empty text.
        for (int i = 0; i < userInfo.getLabelList().size(); i++) {
            if (i == 0) {
                sb.append(userInfo.getLabelList().get(i).getLabel());
            } else {
                sb.append("、");
                sb.append(userInfo.getLabelList().get(i).getLabel());
            }
        }
        my_ext8.setText(sb.toString());
        my_pic1.setImage(userInfo.getHeadPicName());
    }

    /**
     * Status 1 shows the verified badge; any other value, 0 included, shows the not-verified badge
     * with white text.
     */
    private void setRealNameIcon(int iconType) {
        if (iconType != 1) {
            tvOauth.setVisibility(View.VISIBLE);
            tvOauth.setTextColor(ContextCompat.getColor(this, R.color.common_color_back_white));
            tvOauth.setBackgroundResource(R.drawable.icon_real_name_not_oauth);
            tvOauth.setText(R.string.my_unreal_name);
        } else {
            tvOauth.setVisibility(View.VISIBLE);
            tvOauth.setBackgroundResource(R.drawable.icon_real_name_oauth);
            tvOauth.setText(R.string.uama_mine_real_name);
        }
    }

    @Override
    protected void requestFailure(String typeCode) {
        super.requestFailure(typeCode);
    }


    /**
     * Routes each returning screen by the request code it was started with; unmatched codes are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For code 10, result 3 clears the avatar to the default portrait and result 4 hands the
        // intent to cameraPhoto.
        if(requestCode == 10) {
            if(resultCode == 3){//清除
                filePath = null;
                my_pic1.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.default_portrait));
            } else if(resultCode == 4){
                cameraPhoto(data);
            }
        } else if(requestCode == 20) {
            if(resultCode == RESULT_OK) {
                my_ext2.setText(DataConstants.getUserInvisPhone());
            }
        } else if(requestCode == 30) {
            if(resultCode ==  1) {
                my_ext5.setText(data.getStringExtra("nick"));
            }
        } else if(requestCode == 40) {
            if(resultCode == RESULT_OK) {
                // The new label list replaces the one in the local profile and, only if it already
                // has a list, the one in the shared current user.
                ArrayList<WorkRoomTagInfo> tags = (ArrayList<WorkRoomTagInfo>) data.getSerializableExtra("labels");
                if(tags != null) {
                    if(userInfo != null) {
                        userInfo.getLabelList().clear();
                        userInfo.setLabelList(tags);
                    }
                    if(DataConstants.getCurrentUser().getLabelList() != null) {
                        DataConstants.getCurrentUser().getLabelList().clear();
                        DataConstants.getCurrentUser().setLabelList(tags);
                    }
                }
                // Commas in "labelStr" become "、 ", so "a,b" shows as "a、 b".
                my_ext8.setText(data.getStringExtra("labelStr").replace(",","、 "));
            }
        } else if (requestCode == 50) {
            if(resultCode == RESULT_OK) {
                requestUserInfo();
            }
        } else if (requestCode == 999) {
            if (resultCode == RESULT_OK && data != null) {
                // Only the first picked path is cropped; the tag lets onDataSynEvent recognise the
                // result later.
                List<String> origins = Matisse.obtainPathResult(data);
                if (CollectionUtils.hasData(origins)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("PATH", origins.get(0));
                    bundle.putString("tag",REQUEST_TAG);
                    ArouterUtils.startActivity("/uama_common/ImageCropActivity", bundle);
                }
            }
        }
    }

    /**
     * Rebuilds the camera image path under external storage and acts only when the "cameraLag"
     * extra equals "1".
     */
    private void cameraPhoto(Intent data) {
        String cameraLag = data.getStringExtra("cameraLag");

        filePath = Environment.getExternalStorageDirectory() + File.separator + Constants.IMAGE_FILE_LOCATION;
        if("1".equals(cameraLag)) {
            Bitmap bitmap = decodeUriAsBitmap(Uri.fromFile(new File(filePath)));
            // The image is rotated by the angle read from the file so the preview is upright.
            int degree = BitmapUtils.readPictureDegree(filePath);//获取拍摄图片的旋转角度
            bitmap = BitmapUtils.changeDegree(bitmap,degree);
            my_pic1.setImageBitmap(bitmap);
            final ArrayList<String> paths = new ArrayList<>();
            paths.add(filePath);
            // The upload is marked with the "head" type used for avatars.
            uploadPic(mContext, paths, getString(R.string.my_img_uploading), "head");
        }
    }

    /**
     * Runs on the main thread because it updates the avatar view before starting the upload of the
     * cropped file.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CropImageEvent event) {
        if (event != null && REQUEST_TAG.equals(event.tag)) {
            final ArrayList<String> paths = new ArrayList<>();
            my_pic1.setImage(Uri.fromFile(new File(event.path)));
            paths.add(event.path);
            uploadPic(mContext, paths, getString(R.string.my_img_uploading), "head");
        }
    }

    /**
     * Returns null when the file cannot be opened; the stream is closed in finally whether
     * decoding succeeds or not.
     */
    private Bitmap decodeUriAsBitmap(Uri uri) {
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Lets the base class handle the URLs first, then sends them as the new head picture.
     */
    @Override
    public void postInputData(String imageUrls, final ProgressDialog waitDialog) {
        super.postInputData(imageUrls, waitDialog);
        commitHeadInfo(imageUrls, waitDialog);
    }

    private void commitHeadInfo(String imageUrls, final ProgressDialog waitDialog) {
        // Reuses the caller's wait dialog, or shows a new indeterminate one that cannot be
        // cancelled.
        final ProgressDialog waitDialogNew = waitDialog == null ? ProgressDialog.show(this, "",
                getString(R.string.my_img_uploading), true, false) : waitDialog;
        Map<String, RequestBody> map = new HashMap<>();
        map.put("imageUrls", RetrofitUtils.getPostString(imageUrls));
        AdvancedRetrofitHelper.enqueue(AccountManagerActivity.this, RetrofitManager.createService(UserService.class).headup(map),
                new SimpleRetrofitCallback<SimpleResp<String>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> stringSimpleResp) {
                        ToastUtil.show(AccountManagerActivity.this, R.string.commit_success);
                        // Broadcasts a refresh on the default EventBus after the server accepts
                        // the new avatar.
                        EventBus.getDefault().post(new RefreshDataEvent(1));
                    }

                    @Override
                    public void onError(Call<SimpleResp<String>> call, String typeCode, String message) {
                        // A failed avatar update closes this screen.
                        finish();
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<String>> call) {
                        // Dismisses whichever dialog was chosen above, after success or error.
                        waitDialogNew.dismiss();
                    }
                });
    }

    private void destoryBimap() {
        if (photo != null && !photo.isRecycled()) {
            photo.recycle();
            photo = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering after super.onCreate lets onDataSynEvent receive crop results; it must stay
        // paired with the unregister in onDestroy, or the bus keeps a reference to the destroyed
        // activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destoryBimap();
        EventBus.getDefault().unregister(this);
    }

}
