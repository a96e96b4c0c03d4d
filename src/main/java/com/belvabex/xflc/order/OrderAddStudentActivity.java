/*
 * Lets the user add or edit a traveller record on an order, in one of two modes chosen by the
 * UserType extra: 1 shows a birthday field, and 2 shows ID-card and passport fields. A passed
 * MemberUser record switches from adding to editing and pre-fills the form. Submitting validates
 * the fields, uploads a newly cropped portrait if there is one, then sends an add or edit request.
 * On success it posts an OrderSelectMemberEvent, clears the crop folder and closes. The cropped
 * portrait path arrives through EventBus, so the register in initialized and the unregister in
 * onDestroy must stay paired.
 */
package com.belvabex.xflc.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.domain.ChooseMember;
import com.braberel.net.service.OrderService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.listener.SuccessListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.belvabex.common.activity.CropImageEvent;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.FileUtil;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.RegUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.UserUtils;
import com.belvabex.common.view.ChooseEditMenu;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.xflc.order.event.OrderSelectMemberEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import uama.hangzhou.image.album.Matisse;

import utils.UpLoadImagesUtil;

public class OrderAddStudentActivity extends NormalBigTitleActivity {
    /**
     * Intent extra keys. MemberUser carries a serializable ChooseMember to edit, and its absence
     * means add; UserType carries 1 or 2.
     */
    public static final String MemberUser = "MemberUser";
    public static final String UserType = "UserType";

    @BindView(R.id.iv_add_member_portrait)
    UamaImageView ivAddMemberPortrait;
    @BindView(R.id.cem_choose_user)
    ChooseEditMenu cemChooseUser;
    @BindView(R.id.sex)
    ChooseTwoView mSexView;
    @BindView(R.id.cem_choose_member_birthday)
    ChooseEditMenu cemChooseMemberBirthday;
    @BindView(R.id.tv_neighbour_activity_add_member_submit)
    TextView tvSubmit;
    @BindView(R.id.rl_add_member_portrait_group)
    RelativeLayout portraitGroup;
    @BindView(R.id.cem_choose_pass_card)
    ChooseEditMenu cemChoosePassCard;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.et_choose_card_id)
    EditTextWithDel etChooseCardId;
    @BindView(R.id.ll_card_id_group)
    LinearLayout llCardIdGroup;
    @BindView(R.id.tv_passcard_tip)
    TextView tvPasscardTip;

    /**
     * Server URL of the uploaded portrait. It stays empty unless an upload on this screen
     * succeeded, and it is sent as-is in both add and edit requests.
     */
    private String portraitUrl = "";
    /**
     * Local path of the cropped portrait taken from CropImageEvent. Null means no new portrait, so
     * uploadImage skips the upload.
     */
    private String portraitCropPath;
    private ChooseMember memberBean;
    /**
     * Read from the UserType extra with -1 as the default. Any value other than 1 or 2 leaves
     * titles and field visibility as the layout declares them.
     */
    private int userType;
    private OrderService orderServices;

    @Override
    public int getContentLayoutId() {
        return R.layout.order_add_student_activity;
    }

    @Override
    public String getBigTitle() {
        return null;
    }

    @Override
    protected void initialized() {
        tvTip.setText(String.format(getString(R.string.order_detail_add_travel_tip), getString(R.string.app_name)));
        mSexView.setTextSize(R.dimen.common_font_18);
        mSexView.setChooseText("先生", "女士");
        memberBean = (ChooseMember) getIntent().getSerializableExtra(MemberUser);
        // 新增: 1学生， 2同行人
        userType = getIntent().getIntExtra(UserType, -1);

        orderServices = RetrofitManager.createService(OrderService.class);
        setViewData();
        EventBus.getDefault().register(this);
    }


    /**
     * Picks the title and submit label from the mode and from whether a record was passed (add or
     * edit), then shows the fields that mode needs. Only mode 2 shows ID card, passport and their
     * tips; only mode 1 keeps birthday visible.
     */
    private void setViewData() {
        if (userType == 1) {
            if (memberBean == null) {
                mBigTitleContainer.setBigTitle(getString(R.string.order_detail_add_student));
                tvSubmit.setText(R.string.neighbour_confirm_submit);
            } else {
                mBigTitleContainer.setBigTitle(getString(R.string.order_detail_edit_student));
                tvSubmit.setText(R.string.neighbour_save_text);
                setData();
            }
            llCardIdGroup.setVisibility(View.GONE);
            cemChoosePassCard.setVisibility(View.GONE);
            tvTip.setVisibility(View.GONE);
            cemChooseMemberBirthday.setVisibility(View.VISIBLE);
            tvPasscardTip.setVisibility(View.GONE);
        } else if (userType == 2) {
            if (memberBean == null) {
                mBigTitleContainer.setBigTitle(getString(R.string.order_detail_add_travel));
                tvSubmit.setText(R.string.neighbour_confirm_submit);
            } else {
                mBigTitleContainer.setBigTitle(getString(R.string.order_detail_edit_travel));
                tvSubmit.setText(R.string.neighbour_save_text);
                setData();
            }
            llCardIdGroup.setVisibility(View.VISIBLE);
            cemChoosePassCard.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.VISIBLE);
            cemChooseMemberBirthday.setVisibility(View.GONE);
            tvPasscardTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the passed record into the form, running each value through StringUtils.newString
     * before it reaches a view. Sex is converted from its string form to the index that
     * ChooseTwoView uses.
     */
    private void setData() {
        ivAddMemberPortrait.setImage(StringUtils.newString(memberBean.getHeadPicName()));
        cemChooseUser.setEditTextStr(StringUtils.newString(memberBean.getUserName()));
        cemChooseMemberBirthday.setTextStr(StringUtils.newString(memberBean.getBirthday()));
        etChooseCardId.setText(StringUtils.newString(memberBean.getCardNum()));
        cemChoosePassCard.setEditTextStr(StringUtils.newString(memberBean.getPassportNumber()));
        mSexView.setChoose(ConvertUtils.getIntByString(memberBean.getSex()));
    }

    /**
     * Receives the crop result on the main thread, stores the path for uploadImage and previews
     * the local file. A null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CropImageEvent cropImageEvent) {
        if (cropImageEvent != null) {
            portraitCropPath = cropImageEvent.path;
            ivAddMemberPortrait.setLocalfileImage(portraitCropPath);
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast, so nothing is uploaded or
     * sent. Name is always checked, and birthday only in mode 1. In mode 2 the ID number must be
     * 18 digits, or 17 digits plus X or x: "12345678901234567X" passes and "1234567890123456"
     * fails. Passport is optional, but if filled it must be a letter followed by 7 or 8 letters or
     * digits, so "E12345678" passes and "123456789" fails.
     */
    private void checkInputValid() {
        if (TextUtils.isEmpty(cemChooseUser.getEditTextStr())) {
            ToastUtil.show(mContext, R.string.activity_add_apply_member_name_tip);
            return;
        }
        if (userType == 1 && TextUtils.isEmpty(cemChooseMemberBirthday.getTextStr())) {
            ToastUtil.show(mContext, R.string.activity_add_apply_member_birthday_tip);
            return;
        }
        if (userType == 2) {
            if (etChooseCardId.getText().toString().length() < 18 || !RegUtils.match(etChooseCardId.getText().toString(), "(^[0-9]{18}$)|(^[0-9]{17}(X|x)$)")) {
                ToastUtil.show(mContext, R.string.order_detail_card_num_hint);
                return;
            }

            if (!TextUtils.isEmpty(cemChoosePassCard.getEditTextStr()) && !RegUtils.match(cemChoosePassCard.getEditTextStr(), "^[A-Za-z][A-Za-z0-9]{7,8}$")) {
                ToastUtil.show(mContext, R.string.order_detail_passcard_hint);
                return;
            }
        }
        uploadImage();
    }

    /**
     * The progress dialog shown here is dismissed either by the upload error callback or by onEnd
     * of the request started in submit, so every path out of this method must reach one of the
     * two.
     */
    private void uploadImage() {
        ProgressDialogUtils.showProgress(this, false);
        if (TextUtils.isEmpty(portraitCropPath)) {
            submit();
        } else {
            List<String> list = new ArrayList<>();
            list.add(portraitCropPath);
            // Uploads the single cropped file. The result becomes portraitUrl before submit runs,
            // so the request carries the new address.
            UpLoadImagesUtil.uploadImage(this, list, "head", new UpLoadImagesUtil.UploadListener() {
                @Override
                public void success(String result) {
                    portraitUrl = result;
                    submit();
                }

                @Override
                public void error(String error) {
                    // On upload failure only the dialog is closed. Submit is not called, and the
                    // form stays open for another try.
                    ProgressDialogUtils.cancelProgress();
                }
            });
        }
    }

    /**
     * A record from the intent means edit; none means add.
     */
    private void submit() {
        if (memberBean == null) {
            addMember();
        } else {
            editMember();
        }
    }

    /**
     * Reads every field regardless of mode, so hidden fields are sent with whatever they hold. Sex
     * is the ChooseTwoView index as a string, and userType tells the server which kind of member
     * to create.
     */
    private void addMember() {
        String birthday = cemChooseMemberBirthday.getTextStr();
        String name = cemChooseUser.getEditTextStr();
        int sex = mSexView.getChoose();
        String cardNum = etChooseCardId.getText().toString();
        String passNum = cemChoosePassCard.getEditTextStr();
        AdvancedRetrofitHelper.enqueue(this, orderServices.addApplyMember(birthday,
                cardNum, portraitUrl, passNum, String.valueOf(sex), name, userType), new SimpleRetrofitCallback<SimpleResp<ChooseMember>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ChooseMember>> call, SimpleResp<ChooseMember> response) {
                super.onSuccess(call, response);
                // actionType 3 marks an added member; editMember posts the same event type with 2.
                OrderSelectMemberEvent selectMemberEvent = new OrderSelectMemberEvent();
                selectMemberEvent.memberBean = response.getData();
                selectMemberEvent.actionType = 3;
                EventBus.getDefault().post(selectMemberEvent);

                // Deleting the crop folder waits on the external-storage permission, but the toast
                // and finish below do not wait for it.
                PermissionUtils.checkExternalPermission(mContext, "", new SuccessListener() {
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
            public void onError(Call<SimpleResp<ChooseMember>> call, String errCode, String msg) {
                super.onError(call, errCode, msg);
            }

            @Override
            public void onEnd(Call<SimpleResp<ChooseMember>> call) {
                super.onEnd(call);
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    /**
     * Reads the same fields as addMember, but identifies the record by its join user id instead of
     * sending userType.
     */
    private void editMember() {
        String birthday = cemChooseMemberBirthday.getTextStr();
        String name = cemChooseUser.getEditTextStr();
        int sex = mSexView.getChoose();
        String cardNum = etChooseCardId.getText().toString();
        String passNum = cemChoosePassCard.getEditTextStr();
        AdvancedRetrofitHelper.enqueue(this, orderServices.editApplyMember(birthday,
                cardNum, portraitUrl, passNum, String.valueOf(sex), name, memberBean.getJoinUserId()), new SimpleRetrofitCallback<SimpleResp<ChooseMember>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ChooseMember>> call, SimpleResp<ChooseMember> response) {
                super.onSuccess(call, response);
                OrderSelectMemberEvent selectMemberEvent = new OrderSelectMemberEvent();
                selectMemberEvent.memberBean = response.getData();
                selectMemberEvent.actionType = 2;
                EventBus.getDefault().post(selectMemberEvent);
                PermissionUtils.checkExternalPermission(mContext, "", new SuccessListener() {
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
            public void onError(Call<SimpleResp<ChooseMember>> call, String errCode, String msg) {
                super.onError(call, errCode, msg);
            }

            @Override
            public void onEnd(Call<SimpleResp<ChooseMember>> call) {
                super.onEnd(call);
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    /**
     * A single handler for the three clickable views wired by the binding class.
     */
    @OnClick({R.id.cem_choose_member_birthday, R.id.tv_neighbour_activity_add_member_submit, R.id.rl_add_member_portrait_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_add_member_portrait_group:
                // The portrait area stays disabled until onActivityResult re-enables it, so a
                // second tap cannot open another chooser.
                portraitGroup.setClickable(false);
                // 1943 is the request code matched in onActivityResult, and the chooser allows one
                // image.
                SelectImageUtils.goToChooseImageInActivity(this, 1, false, 1943);
                break;
            case R.id.cem_choose_member_birthday:
                // Opens a date picker seeded with the current text and writes the chosen date
                // back.
                UserUtils.getBirthday(this, false, cemChooseMemberBirthday.getTextStr(), new UserUtils.ChangeBirthdayListener() {
                    @Override
                    public void birthday(String birth) {
                        cemChooseMemberBirthday.setTextStr(birth);
                    }
                });
                break;
            case R.id.tv_neighbour_activity_add_member_submit:
                checkInputValid();
                break;
        }
    }


    /**
     * Re-enables the portrait area for every result, including cancelled ones. For a successful
     * chooser result, only the first selected path is passed to the crop screen under the "PATH"
     * key. The cropped file then comes back through onDataSynEvent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        portraitGroup.setClickable(true);
        if (requestCode == 1943) {
            if (resultCode == RESULT_OK && data != null) {

                List<String> paths = Matisse.obtainPathResult(data);
                if (CollectionUtils.hasData(paths)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("PATH", paths.get(0));
                    ArouterUtils.startActivity("/uama_common/ImageCropActivity", bundle);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initialized.
        EventBus.getDefault().unregister(this);
    }
}
