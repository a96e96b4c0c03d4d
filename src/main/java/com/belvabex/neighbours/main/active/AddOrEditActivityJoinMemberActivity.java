/*
 * Screen for adding a participant to an event sign-up, or editing one passed in as a serialized
 * ActivityApplyMemberBean. It reads the intent extras, shows either a birthday field or an ID-card
 * field depending on the activity type, fills the views and then listens on EventBus for the
 * relation picker and the image-crop screen. On save, checkMemberInfo validates, uploadImage
 * uploads a newly cropped portrait if there is one, and submit sends editApplyMember and posts a
 * SelectMemberEvent before finishing. The canEdit* checks are used by display, validation and
 * submission alike. Every field is editable for a new or non-registered member, but a registered
 * member's field only while its stored value is empty.
 */
package com.belvabex.neighbours.main.active;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.permission.PermissionUtils;
import com.belvabex.common.activity.CropImageEvent;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.ActivityApplyMemberBean;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.FileUtil;
import com.belvabex.common.utils.InputRegularUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.utils.TipAlertDialog;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.utils.UserUtils;
import com.belvabex.common.view.ChooseEditMenu;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.event.ActivityApplyDetailEvent;
import com.belvabex.neighbours.main.event.SelectMemberEvent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import uama.hangzhou.image.album.Matisse;

import utils.UpLoadImagesUtil;

@Route(path = "/uama_neighbour/AddOrEditActivityJoinMemberActivity")
public class AddOrEditActivityJoinMemberActivity extends NormalBigTitleActivity {
    /**
     * Intent extra key for the member bean; when the extra is absent, memberBean is null and the
     * screen runs in add mode.
     */
    public final static String MemberUser = "MemberUser";

    @BindView(R2.id.iv_portrait)
    UamaImageView ivPortrait;

    @BindView(R2.id.cem_choose_user_name)
    ChooseEditMenu cemChooseUser;

    @BindView(R2.id.cem_id_card)
    ChooseEditMenu cemChooseIDCard;

    @BindView(R2.id.cem_choose_phone)
    ChooseEditMenu cemChoosePhone;

    @BindView(R2.id.cem_choose_member_birthday)
    ChooseEditMenu cemBirthday;

    @BindView(R2.id.cem_choose_member_connect)
    ChooseEditMenu cemChooseMemberConnect;

    @BindView(R2.id.mSexView)
    ChooseTwoView mSexView;

    @BindView(R2.id.tv_neighbour_activity_add_member_submit)
    TextView tvSubmit;

    @BindView(R2.id.tv_sex)
    TextView tvSex;

    @BindView(R2.id.iv_add_edit)
    ImageView ivAddEdit;

    @BindView(R2.id.rl_add_member_portrait_group)
    RelativeLayout portraitGroup;


    /**
     * Id of the chosen relation, sent to the picker as SELECT_ITEM so it can mark the current
     * choice; "-1" until an ActivityApplyDetailEvent with actionType 3 replaces it. submit sends
     * the relation text, not this id.
     */
    private String connectId = "-1";
    private NeighboursApiService apiService;
    /**
     * Local path of a freshly cropped portrait, set by CropImageEvent; a non-empty value makes
     * uploadImage upload before submitting.
     */
    private String portraitCropPath;
    /**
     * Remote portrait address: starts as the bean's head picture, is replaced by the upload
     * result, and is what editApplyMember receives.
     */
    private String portraitUrl;
    private ActivityApplyMemberBean memberBean;
    //是否普通活动
    private boolean isNorMalActivityType=true;
    /**
     * True only when an existing bean has userType 0; stays false in add mode, so every canEdit*
     * check passes there.
     */
    private boolean isRegisterUser;

    @Override
    public int getContentLayoutId() {
        return R.layout.add_or_edit_join_member_activity;
    }

    @Override
    public String getBigTitle() {
        return null;
    }

    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(NeighboursApiService.class);
        mSexView.setTextSize(R.dimen.common_font_18);
        mSexView.setChooseText(getString(R.string.neighbours_member_male), getString(R.string.neighbours_member_female));
        memberBean = (ActivityApplyMemberBean) getIntent().getSerializableExtra(MemberUser);
        // The "ActivityType" extra defaults to true, so callers that omit it get the birthday
        // field rather than the ID card.
        isNorMalActivityType = getIntent().getBooleanExtra("ActivityType", true);
        // Restricts the name input to the "chinese_english" filter, applied before setData writes
        // any existing name into it.
        InputRegularUtils.setFilter(cemChooseUser.editTextWithDel, "chinese_english");
        if (isNorMalActivityType) {
            cemChooseIDCard.setVisibility(View.GONE);
            cemBirthday.setVisibility(View.VISIBLE);
        } else {
            cemChooseIDCard.setVisibility(View.VISIBLE);
            cemBirthday.setVisibility(View.GONE);
        }
        // Views are filled before registering on EventBus, so picker or crop events can only
        // arrive after the initial values are in place.
        setViewData();
        EventBus.getDefault().register(this);
    }

    /**
     * Sets the title, delete button and submit button for add or edit mode, then fills the fields
     * when editing.
     */
    private void setViewData() {
        if (memberBean == null) {
            mBigTitleContainer.setBigTitle(getString(R.string.activity_add_member));
            mTitleBar.rightTv.setVisibility(View.GONE);
            tvSubmit.setText(R.string.neighbour_confirm_submit);
        } else {
            // userType 0 marks a registered user, whose filled-in fields become read-only and who
            // cannot be deleted here.
            isRegisterUser = memberBean.getUserType() == 0 ? true : false;
            mBigTitleContainer.setBigTitle(getString(R.string.activity_edit_member));
            mTitleBar.rightTv.setText(R.string.delete);
            //注册用户不显示删除
            mTitleBar.rightTv.setVisibility(isRegisterUser?View.GONE:View.VISIBLE);
            tvSubmit.setText(R.string.neighbour_save_text);
            // Registered members in state 1 get no submit button, so nothing on the screen can be
            // saved for them.
            tvSubmit.setVisibility((this.memberBean.getState()==1&&isRegisterUser)?View.GONE:View.VISIBLE);
            setData();
        }


        // The delete listener is attached in both modes, but the button is hidden in add mode and
        // deleteApplyMember also returns early when memberBean is null.
        mTitleBar.rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipAlertDialog.showTip(AddOrEditActivityJoinMemberActivity.this, null, null,
                        getString(R.string.activity_add_apply_member_delete_tip), new SuccessListener() {
                            @Override
                            public void success() {
                                deleteApplyMember();
                            }
                        });
            }
        });


    }

    /**
     * For each field, an editable one shows the edit group prefilled with the stored value and a
     * cleared title. A locked one shows the stored value as plain title text.
     */
    private void setData() {

        ivPortrait.setImage(memberBean.getHeadPicName());
        portraitUrl = memberBean.getHeadPicName();


        if (canEditPortrait()) {
            ivAddEdit.setVisibility(View.VISIBLE);
        } else {
            ivAddEdit.setVisibility(View.GONE);
        }
        if (canEditName()) {
            cemChooseUser.setTitleValue("");
            cemChooseUser.showEditGroup(true);
            cemChooseUser.setEditTextStr(memberBean.getUserName());
        } else {
            cemChooseUser.setTitleValue(memberBean.getUserName());
            cemChooseUser.showEditGroup(false);
        }

        if (canEditPhone()) {
            cemChoosePhone.setTitleValue("");
            cemChoosePhone.showEditGroup(true);
            cemChoosePhone.setEditTextStr(memberBean.getTelephone());
        } else {
            cemChoosePhone.setTitleValue(memberBean.getTelephone());
            cemChoosePhone.showEditGroup(false);
        }

        if (canEditSex()) {
            tvSex.setText("");
            mSexView.setVisibility(View.VISIBLE);
            // Sex is shown with the two-option chooser when editable, otherwise as text from
            // getSexStr.
            mSexView.setChoose(memberBean.getSex());
        } else {
            tvSex.setText(memberBean.getSexStr(this));
            mSexView.setVisibility(View.GONE);
        }


        if (canEditBirthday()) {
            cemBirthday.setTitleValue("");
            cemBirthday.setTextStr(memberBean.getBirthday());
            cemBirthday.showEditGroup(true);
        } else {
            cemBirthday.setTitleValue(memberBean.getBirthday());
            cemBirthday.showEditGroup(false);
        }

        if (canEditConnect()) {
            cemChooseMemberConnect.setTitleValue("");
            cemChooseMemberConnect.setTextStr(memberBean.getRelation());
            cemChooseMemberConnect.showEditGroup(true);
        } else {
            cemChooseMemberConnect.setTitleValue(memberBean.getRelation());
            cemChooseMemberConnect.showEditGroup(false);
        }

        // In a normal activity the ID-card row is hidden, but it still goes through the read-only
        // branch and receives the stored card number.
        if (!isNorMalActivityType && canEditIDCard()) {
            cemChooseIDCard.setTitleValue("");
            cemChooseIDCard.setEditTextStr(memberBean.getCardNum());
            cemChooseIDCard.showEditGroup(true);
        } else {
            cemChooseIDCard.setTitleValue(memberBean.getCardNum());
            cemChooseIDCard.showEditGroup(false);
        }
    }

    @OnClick({R2.id.rl_add_member_portrait_group, R2.id.cem_choose_member_birthday, R2.id.cem_choose_member_connect, R2.id.tv_neighbour_activity_add_member_submit})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rl_add_member_portrait_group) {
            if (Tool.isFastDoubleClick()) {
                return;
            }
            if (!canEditPortrait()) {
                return;
            }
            // Stops a second tap from opening another image picker; onActivityResult makes the
            // group clickable again whatever the result.
            portraitGroup.setClickable(false);
            goToChooseImage();
        } else if (view.getId() == R.id.cem_choose_member_birthday) {
            if (!canEditBirthday()) {
                return;
            }
            // isMyself is true only when the logged-in user has a non-empty id equal to the
            // member's joinUserId; UserUtils.getBirthday receives it along with the current text.
            boolean isMyself = !TextUtils.isEmpty(DataConstants.getCurrentUser().getUserId()) && memberBean != null &&
                    DataConstants.getCurrentUser().getUserId().equals(memberBean.getJoinUserId()) ? true : false;
            UserUtils.getBirthday(this, isMyself, cemBirthday.getTextStr(), new UserUtils.ChangeBirthdayListener() {
                @Override
                public void birthday(String birth) {
                    cemBirthday.setTextStr(birth);
                }
            });
        } else if (view.getId() == R.id.cem_choose_member_connect) {
            if (!canEditConnect()) {
                return;
            }
            // ActionType 3 is echoed back in ActivityApplyDetailEvent, which onDataSynEvent uses
            // to know the selection is a relation.
            Bundle bundle = new Bundle();
            bundle.putInt("ActionType", 3);
            bundle.putSerializable("DATA_LIST", (Serializable) ActivityApplyUtils.getMemberContact(this));
            bundle.putSerializable("SELECT_ITEM", connectId);
            bundle.putSerializable("TITLE", getString(R.string.neighbour_connect_with_me));
            ArouterUtils.startActivity("/uama_neighbour/SelectSimpleStringListActivity", bundle);
        } else if (view.getId() == R.id.tv_neighbour_activity_add_member_submit) {
            checkMemberInfo();
        }
    }


    /**
     * Runs on the main thread because it writes to views; events with any other actionType are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(ActivityApplyDetailEvent actionEvent) {
        int actionType = actionEvent.actionType;
        if (actionType == 3) {
            cemChooseMemberConnect.setTextStr(actionEvent.simpleListBean.getName());
            connectId = actionEvent.simpleListBean.getId();
        }
    }

    /**
     * Any CropImageEvent received while registered replaces the pending portrait and previews the
     * local file; the upload waits until submit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CropImageEvent cropImageEvent) {
        if (cropImageEvent != null) {
            portraitCropPath = cropImageEvent.path;
            ivPortrait.setLocalfileImage(portraitCropPath);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Example: a registered member (isRegisterUser true) with an empty head picture can still set
     * one, while a non-empty picture stays locked. The other canEdit* methods apply the same rule
     * to their own field.
     */
    private boolean canEditPortrait() {
        return memberBean==null || !isRegisterUser || TextUtils.isEmpty(memberBean.getHeadPicName());
    }

    private boolean canEditName() {
        return memberBean==null || !isRegisterUser || TextUtils.isEmpty(memberBean.getUserName());
    }

    private boolean canEditPhone() {
        return memberBean==null || !isRegisterUser || TextUtils.isEmpty(memberBean.getTelephone());
    }

    private boolean canEditSex() {
        // For sex, a stored 0 counts as not set, so a registered member with sex 0 may still
        // choose.
        return memberBean==null || !isRegisterUser || memberBean.getSex()==0;
    }

    private boolean canEditBirthday() {
        return memberBean==null || !isRegisterUser || TextUtils.isEmpty(memberBean.getBirthday());
    }

    private boolean canEditConnect() {
        return memberBean==null || !isRegisterUser || TextUtils.isEmpty(memberBean.getRelation());
    }

    private boolean canEditIDCard() {
        return memberBean==null || !isRegisterUser || TextUtils.isEmpty(memberBean.getCardNum());
    }

    /**
     * Deletes the member on the server, then posts SelectMemberEvent with actionType 1 and closes
     * the screen.
     */
    private void deleteApplyMember() {
        if (memberBean == null) {
            return;
        }
        ProgressDialogUtils.showProgress(this, false);
        Call<BaseResp> call = apiService.deleteApplyMember(memberBean.getJoinUserId());
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                SelectMemberEvent selectMemberEvent = new SelectMemberEvent();
                selectMemberEvent.actionType = 1;
                selectMemberEvent.memberBean = memberBean;
                EventBus.getDefault().post(selectMemberEvent);
                ToastUtil.show(mContext, R.string.delete_success);
                finish();
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                super.onEnd(call);
                // onEnd runs after both success and error, so the progress dialog is closed either
                // way.
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    /**
     * Checks run in screen order and stop at the first failure with a toast; fields the user
     * cannot edit are skipped. The progress dialog opens only once all pass.
     */
    private void checkMemberInfo() {
        // A portrait is required: either an existing address or a newly cropped file must be
        // present.
        if (canEditPortrait() && TextUtils.isEmpty(portraitUrl) && TextUtils.isEmpty(portraitCropPath)) {
            ToastUtil.show(mContext, R.string.activity_add_apply_member_portrait_tip);
            return;
        }
        // The name needs at least two characters: "Li" passes, "L" fails.
        if (canEditName() && cemChooseUser.getEditTextStr().length() < 2) {
            ToastUtil.show(mContext, R.string.activity_add_apply_member_name_tip);
            return;
        }
        // Only the length is checked here, so any phone input shorter than 11 characters is
        // rejected.
        if (canEditPhone() && cemChoosePhone.getEditTextStr().length() < 11) {
            ToastUtil.show(mContext, R.string.activity_add_apply_member_phone_tip);
            return;
        }
        if (isNorMalActivityType) {
            if (canEditBirthday() && (TextUtils.isEmpty(cemBirthday.getTextStr()))) {
                ToastUtil.show(mContext, R.string.activity_add_apply_member_birthday_tip);
                return;
            }
        } else {
            if (canEditIDCard()) {
                String idNo = cemChooseIDCard.getEditTextStr();
                // The ID number must be non-empty and contain only ASCII letters and digits, for
                // example "33010219900101123X".
                if (TextUtils.isEmpty(idNo) || !justEnglishAndNumber(idNo)) {
                    ToastUtil.show(mContext, R.string.neighbours_input_correct_id_no);
                    return;
                }
            }

        }
        if (canEditConnect() && (TextUtils.isEmpty(cemChooseMemberConnect.getTextStr()))) {
            ToastUtil.show(mContext, R.string.activity_add_apply_member_connect_tip);
            return;
        }
        // The progress dialog opened here is closed by the upload error callback or by submit's
        // onEnd.
        ProgressDialogUtils.showProgress(this, false);
        uploadImage();
    }

    /**
     * Without a new crop, the existing portraitUrl is submitted as is and nothing is uploaded.
     */
    private void uploadImage() {
        if (TextUtils.isEmpty(portraitCropPath)) {
            submit();
            return;
        }
        List<String> uploadList = new ArrayList<String>();
        uploadList.add(portraitCropPath);
        UpLoadImagesUtil.uploadImage(this, uploadList, "nei", new UpLoadImagesUtil.UploadListener() {
            @Override
            public void success(String urls) {
                // The returned urls string becomes the portrait address, and submit runs only
                // after a successful upload.
                portraitUrl = urls;
                submit();
            }

            @Override
            public void error(String error) {
                // An upload failure only closes the progress dialog; nothing is submitted and the
                // screen stays open.
                ProgressDialogUtils.cancelProgress();
            }
        });
    }


    /**
     * Each value comes from its view when editable and from the bean otherwise. In add mode every
     * canEdit* is true, so the bean, which is null there, is never read for these fields.
     */
    private void submit() {

        String name=canEditName()?cemChooseUser.getEditTextStr():memberBean.getUserName();
        int sex=canEditSex()?mSexView.getChoose():memberBean.getSex();
        String phone=canEditPhone()?cemChoosePhone.getEditTextStr():memberBean.getTelephone();
        String connect=canEditConnect()?cemChooseMemberConnect.getTextStr():memberBean.getRelation();

        // A new member has no joinUserId, which is sent as null, and userType defaults to 1, the
        // non-registered type.
        String joinUserId = memberBean != null ? memberBean.getJoinUserId() : null;
        int userType = memberBean != null ? memberBean.getUserType() : 1;
        // Whichever of birthday or ID card the activity type does not use is sent as an empty
        // string.
        String birthday = "";
        String idCardNo = "";
        //普通活动需要生日信息，否则需要身份证信息
        if (isNorMalActivityType) {
            birthday =canEditBirthday()?cemBirthday.getTextStr():memberBean.getBirthday();
        } else {
            idCardNo=canEditIDCard()?cemChooseIDCard.getEditTextStr():memberBean.getCardNum();
        }
        Call<SimpleResp<ActivityApplyMemberBean>> call = apiService.editApplyMember(birthday, portraitUrl, joinUserId, connect,
                String.valueOf(sex), phone, name,  String.valueOf(userType),idCardNo);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<ActivityApplyMemberBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ActivityApplyMemberBean>> call, SimpleResp<ActivityApplyMemberBean> response) {
                super.onSuccess(call, response);
                SelectMemberEvent selectMemberEvent = new SelectMemberEvent();
                selectMemberEvent.memberBean = response.getData();
                // actionType 3 marks an added member and 2 an edited one, matching
                // deleteApplyMember's 1; listeners use it to update their lists.
                selectMemberEvent.actionType = memberBean == null ? 3 : 2;
                EventBus.getDefault().post(selectMemberEvent);
                // After a successful save, the crop directory is emptied once the storage
                // permission check succeeds.
                PermissionUtils.checkExternalPermission(mContext, "", new com.braberel.uamautil.listener.SuccessListener() {

                    @Override
                    public void success() {
                        File file = new File(Constants.cropFilePath);
                        if (file.exists()) {
                            FileUtil.deleteAllFiles(file);
                        }
                    }
                });
                ToastUtil.show(mContext, R.string.submit_success);
                finish();
            }

            @Override
            public void onError(Call<SimpleResp<ActivityApplyMemberBean>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
            }

            @Override
            public void onEnd(Call<SimpleResp<ActivityApplyMemberBean>> call) {
                super.onEnd(call);
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    private void goToChooseImage() {
        // Asks for one image with request code 1943, which onActivityResult matches.
        SelectImageUtils.goToChooseImageInActivity(this, 1, false, 1943);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        portraitGroup.setClickable(true);
        switch (requestCode) {
            case 1943:
                if (resultCode == RESULT_OK && data != null) {
                    List<String> images = Matisse.obtainPathResult(data);
                    if (CollectionUtils.hasData(images)) {
                        Bundle bundle = new Bundle();
                        // Only the first selected path goes to the crop screen, whose result comes
                        // back as a CropImageEvent.
                        bundle.putSerializable("PATH", images.get(0));
                        ArouterUtils.startActivity("/uama_common/ImageCropActivity", bundle);
                    }
                }
                break;
            default:
                break;
        }
    }



    /**
     * 是否只含英文字母和数字
     */
    private boolean justEnglishAndNumber(String txt) {
        // The pattern also matches an empty string, which is why checkMemberInfo rejects empty
        // input before calling this.
        return txt.matches("[a-zA-Z0-9]*");
    }
}
