/*
 * Collects the identity part of an ETC application: the user picks a document kind, types an
 * alphanumeric number and, for kind 1, attaches a front and a back photo; for the other kind,
 * images are picked in a grid instead. Photos come from the gallery (request 999) or the camera
 * (request 998). clickType, set when a slot is tapped, decides in onActivityResult which of the
 * two path lists receives the result, and upDateImageGroup then redraws both previews. On submit
 * the server's booking-time settings are fetched first. createBundle then merges the ETCInfo from
 * the launching intent with this screen's input and opens the order confirmation route, either
 * directly or after a date and time are picked.
 */
package com.belvabex.butler.etc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.listener.SuccessListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.butler.R;
import com.belvabex.butler.R2;
import com.belvabex.butler.api.ButlerService;
import com.belvabex.butler.di.DaggerButlerComponent;
import com.belvabex.butler.etc.bean.ETCInfo;
import com.belvabex.butler.form.bean.QueryTimeResp;
import com.belvabex.butler.utils.MessageDialog;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.base.SimpleBigTitleHelper;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.view.BigTitleContainer;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.DateTimePickerDialog;
import com.belvabex.common.view.EditTextWithDel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

import uama.com.image.compress.ImageCompressUtils;
import uama.hangzhou.image.album.Matisse;
import uama.hangzhou.image.photochoose.PhotoChoose;
import uama.hangzhou.image.util.CacheFileUtils;
import uama.hangzhou.image.widget.MyGridView;

@Route(path = "/uama_module_bulter/ETCIdentityActivity")
public class ETCIdentityActivity extends BaseActivity {

    @BindView(R2.id.kind)
    ChooseTwoView mKind;
    @BindView(R2.id.identity)
    EditTextWithDel mIdentity;
    @BindView(R2.id.id_layout)
    LinearLayout mIdLayout;
    @BindView(R2.id.other_layout)
    LinearLayout mOtherLayout;
    @BindView(R2.id.id_front)
    ImageView mIdFront;
    @BindView(R2.id.id_back)
    ImageView mIdBack;
    @BindView(R2.id.grid_view)
    MyGridView mGridView;

    @Inject
    ButlerService mService;

    private PhotoChoose photoChoose;
    private String mNewImageFilePath;//拍照图片保存路径
    private static final int FRONT_CLICK = 0;
    private static final int OTHER_CLICK = 1;
    /**
     * Which photo slot the next camera or gallery result fills; set by the two slot click handlers
     * before the menu opens and read again in onActivityResult.
     */
    private int clickType = FRONT_CLICK;
    /**
     * Paths for the front slot (imageFrontList) and the second slot (imageOtherList); only the
     * first entry of each is previewed, and both are required when kind 1 is chosen.
     */
    private ArrayList<String> imageFrontList;
    private ArrayList<String> imageOtherList;
    /**
     * Booking options copied from the last time query: days plus the two time lists passed to the
     * picker dialog.
     */
    private List<String> dateList = new ArrayList<>();
    private List<String> timeZeroList = new ArrayList<>();
    private List<String> timeNormalList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * The content view comes from here: the screen layout is wrapped under a big title container
     * with the identity-auth title.
     */
    @Override
    protected View getRootView() {
        BigTitleContainer mBigTitleContainer = new BigTitleContainer(this);
        new SimpleBigTitleHelper(mBigTitleContainer, getString(R.string.butler_identify_auth), R.layout.butler_etc_identity_activity);
        return mBigTitleContainer;
    }

    @Override
    protected void initialized() {
        DaggerButlerComponent.builder()
                .appComponent(AppUtils.getAppComponent())
                .build()
                .inject(this);

        imageFrontList = new ArrayList<>();
        imageOtherList = new ArrayList<>();
        // The grid chooser holds the images for the second kind; its results arrive through
        // onActivityResult like the slot photos.
        photoChoose = new PhotoChoose(this, mGridView, 4, 3);
        mKind.setChooseText(getString(R.string.butler_identify), getString(R.string.butler_other));
        mKind.setTextSize(R.dimen.common_font_18);
        mKind.addChosenChangeListener(new ChooseTwoView.ChosenChangeListener() {
            @Override
            public void change(int choose) {
                // Choice 1 shows the front/back photo layout and choice 2 the grid layout, so
                // exactly one of the two is visible after any change.
                mIdLayout.setVisibility(choose == 1 ? View.VISIBLE : View.GONE);
                mOtherLayout.setVisibility(choose == 2 ? View.VISIBLE : View.GONE);
                LotuseeAndUmengUtils.onV40Event(ETCIdentityActivity.this, "etc_audit_certificates_type_click");
            }
        });
    }

    @OnClick(R2.id.layout_front)
    public void idFrontClick() {
        clickType = FRONT_CLICK;
        showPopupWindow(clickType);
    }

    @OnClick(R2.id.layout_back)
    public void idBackClick() {
        clickType = OTHER_CLICK;
        showPopupWindow(clickType);
    }

    @OnClick(R2.id.submit)
    public void submit() {
        String idNo = mIdentity.getText().toString().trim();
        // The regex alone would accept an empty string, so emptiness is checked separately; for
        // example "A12 3" fails because of the space, while "A123" passes.
        if (TextUtils.isEmpty(idNo) || !justEnglishAndNumber(idNo)) {
            ToastUtil.show(mContext, getString(R.string.butler_right_number_input));
            return;
        }

        // For kind 1 both slots must be filled; the grid images of the other kind are not checked
        // here.
        if (mKind.getChoose() == 1
                && (imageFrontList.size() == 0 || imageOtherList.size() == 0)) {
            ToastUtil.show(mContext, R.string.butler_upload_identify_card);
            return;
        }


        //请求服务时间
        AdvancedRetrofitHelper.enqueue(ETCIdentityActivity.this, mService.queryTime(getIntent().getStringExtra("subCommunityId")), new SimpleRetrofitCallback<SimpleResp<QueryTimeResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<QueryTimeResp>> call, SimpleResp<QueryTimeResp> resp) {

                QueryTimeResp timeResp = resp.getData();

                if (timeResp != null) {
                    String isOpenTime = timeResp.getIsOpenTime();
                    /* isOpenTime：是否支持约定时间预约 0 :是 1：否 */
                    if ("0".equalsIgnoreCase(isOpenTime)) {
                        dateList = timeResp.getDays();
                        timeZeroList = timeResp.getTimeZero();
                        timeNormalList = timeResp.getTimeNormal();
                        // All three lists must be non-empty for the picker to have something to
                        // offer; otherwise an error toast is shown and nothing proceeds.
                        if(dateList.size() <= 0 || timeZeroList.size() <= 0 || timeNormalList.size() <= 0){
                            ToastUtil.show(mContext, R.string.butler_serve_time_error);
                        }else{
                            showDialog(dateList, timeZeroList, timeNormalList, isOpenTime);
                        }
                    } else {
                        createBundle("", "", isOpenTime + "");
                    }
                }
            }
        });
    }

    /**
     * Runs once the booking time is settled, either with empty date and time or with the picker's
     * choice. It reuses the launching intent's extras as the payload, so anything the previous
     * screen passed is forwarded along with the new keys.
     */
    void createBundle(String orderDate, String orderTime, String isOpenTime) {
        Bundle bundle = getIntent().getExtras();

        ETCInfo etcInfo = bundle.getParcelable("etcInfo");

        String kind = getString((mKind.getChoose() == 1) ? R.string.butler_identify_inmate : R.string.butler_other);
        String identity = mIdentity.getText().toString().trim();

        StringBuffer sb = new StringBuffer();
        // Human-readable summary of label-value pairs joined by ";", for example a mode value "X"
        // would start the string with the business-type label followed by "X;".
        sb.append(getString(R.string.butler_business_type))
                .append(etcInfo.getMode())
                .append(";")
                .append(getString(R.string.butler_card_face_name))
                .append(etcInfo.getCard())
                .append(";")
                .append(getString(R.string.butler_name_in))
                .append(etcInfo.getName())
                .append(";")
                .append(getString(R.string.butler_phone_in))
                .append(etcInfo.getTel())
                .append(";")
                .append(getString(R.string.butler_sex_in))
                .append(etcInfo.getSex())
                .append(";")
                .append(getString(R.string.butler_occupation_in))
                .append(etcInfo.getJob())
                .append(";")
                .append(getString(R.string.butler_card_type_in))
                .append(kind)
                .append(";")
                .append(getString(R.string.butler_card_number_in))
                .append(identity)
                .append(";")
                .append(getString(R.string.butler_career_name_in))
                .append(etcInfo.getOwner())
                .append(";")
                .append(getString(R.string.butler_car_number_in))
                .append(etcInfo.getPlate());
        bundle.putString("isOpenTime", isOpenTime);
        bundle.putString("orderDate", orderDate);
        bundle.putString("orderTime", orderTime);
        bundle.putString("etc", sb.toString());

        String[] etcLabels = getResources().getStringArray(R.array.butler_etc_input_type);

        // The values go in this order: mode, card, name, phone, sex, job, owner, plate, kind,
        // number. Kind and number come last here, unlike in the summary string, so the receiving
        // screen's pairing with etcLeft depends on the label array's own order.
        String[] etcValues = new String[]{
                etcInfo.getMode(),
                etcInfo.getCard(),
                etcInfo.getName(),
                etcInfo.getTel(),
                etcInfo.getSex(),
                etcInfo.getJob(),
                etcInfo.getOwner(),
                etcInfo.getPlate(),
                kind,
                identity
        };
        bundle.putStringArray("etcLeft", etcLabels);
        bundle.putStringArray("etcRight", etcValues);

        ArrayList<String> list = new ArrayList<>();
        // Kind 1 sends front then back paths under "etcList"; the other kind sends the grid's
        // chosen images under "paths", so the receiver must check which key is present.
        if(mKind.getChoose() == 1){
            list.addAll(imageFrontList);
            list.addAll(imageOtherList);
            bundle.putSerializable("etcList",list);
        }else {
            list.addAll(photoChoose.getChosenImageList());
            bundle.putSerializable("paths", list);
        }
        LotuseeAndUmengUtils.onV40Event(ETCIdentityActivity.this, "etc_audit_commit_click");
        ArouterUtils.startActivity("/uama_bulter/OrderConfirmActivity", bundle);
    }

    /**
     * isOpenTime is passed through unchanged to createBundle when the user confirms a date and
     * hour.
     */
    public void showDialog(List<String> dateList, List<String> timeZeroList, List<String> timeNormalList, String isOpenTime) {
        DateTimePickerDialog dialog = new DateTimePickerDialog(this, dateList, timeZeroList, timeNormalList);
        dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, String date, String hours) {
                createBundle(date, hours, isOpenTime);
                LotuseeAndUmengUtils.onV40MapEvent(ETCIdentityActivity.this, "etc_audit_time_click","time", hours);
            }
        });
        dialog.show();
    }

    /**
     * Allows only ASCII letters and digits; callers reject the empty string before this check.
     */
    private boolean justEnglishAndNumber(String txt){
        return txt.matches("[a-zA-Z0-9]*");
    }

    /**
     * A filled slot offers a single delete entry; an empty slot offers choose-photo and
     * take-photo. onItemClick repeats the same filled test so that menu positions are read against
     * the menu that was actually shown.
     */
    private void showPopupWindow(final int position) {
        String[] strArray;
        if((position == FRONT_CLICK && imageFrontList.size() > 0) || (position == OTHER_CLICK && imageOtherList.size() > 0)){
            strArray = new String[]{getString(uama.hangzhou.image.R.string.uimage_delete)};
        }else {
            strArray = new String[]{getString(uama.hangzhou.image.R.string.uimage_choose_photo),
                    getString(uama.hangzhou.image.R.string.uimage_take_camera)};
        }
        MessageDialog.showBottomListMenu(this, strArray, new MessageDialog.MenuDialogOnItemClickListener() {
            @Override
            public void onItemClick(int menuPosition) {
                if(position == FRONT_CLICK && imageFrontList.size() > 0){
                    // Position 1 is the only entry of the delete menu; the slot is cleared and the
                    // previews are refreshed, which hides the slot's image view.
                    if(menuPosition == 1){
                        imageFrontList.clear();
                        upDateImageGroup();
                    }
                    return;
                }
                if(position == OTHER_CLICK && imageOtherList.size() > 0){
                    if(menuPosition == 1){
                        imageOtherList.clear();
                        upDateImageGroup();
                    }
                    return;
                }
                // Positions 1 and 2 follow the order of the two-entry menu built above: gallery
                // first, then camera.
                if (menuPosition == 1) {
                    goToChooseImage(position);
                } else if (menuPosition == 2) {
                    goToTakePhoto();
                }
            }
        });
    }

    /**
     * Probes the default camera by opening it and writing its own parameters back; any exception
     * during that counts as unusable. An opened camera is always released, and the probe result is
     * returned whether or not the release itself fails.
     */
    public boolean cameraIsCanUse() {
        boolean isCanUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            isCanUse = false;
        }

        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
                return isCanUse;
            }
        }
        return isCanUse;
    }

    private void goToTakePhoto() {
        PermissionUtils.checkCameraPermission(this, null, new SuccessListener() {
                @Override
                public void success() {
                    // A granted permission may still leave the camera unavailable, so the probe
                    // runs before the capture intent is built.
                    if (!cameraIsCanUse()) {
                        ToastUtil.show(mContext, R.string.butler_open_phone_permission);
                        return;
                    }

                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // The new path is stored in a field because the capture result arrives later
                    // in onActivityResult, which rebuilds the file from it.
                    mNewImageFilePath = CacheFileUtils.getUpLoadPhotosPath();
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, new File(mNewImageFilePath).getAbsolutePath());
                    // A media store row is created for that path, and its uri is handed to the
                    // camera app as the output target.
                    Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    intent.putExtra("orientation", 0);
                    startActivityForResult(intent, 998);

                }
            });
    }

    private void goToChooseImage(int type) {
        // Uses request code 999, which onActivityResult handles; the target slot comes from
        // clickType, not from the parameter.
        SelectImageUtils.goToChooseImageInActivity(this, 1, false, 999);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first offered to the grid chooser, so its images update regardless of
        // which request code arrived.
        photoChoose.setImageList(requestCode, resultCode, data);
        try {
            if (requestCode == 998 && resultCode == Activity.RESULT_OK) {
                File file = new File(mNewImageFilePath);
                Uri uri = Uri.fromFile(file);
                // The media scanner is asked to index the new photo, and the resolved real path is
                // appended to the slot chosen by clickType.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                if (clickType == FRONT_CLICK) {
                    imageFrontList.add(CacheFileUtils.getRealFilePath(this, uri));
                } else {
                    imageOtherList.add(CacheFileUtils.getRealFilePath(this, uri));
                }
                upDateImageGroup();
            } else if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
                if(data == null){
                    return;
                }
                // A gallery result replaces the slot's list instead of appending to it, so each
                // slot holds what was last picked.
                if (clickType == FRONT_CLICK) {
                    imageFrontList.clear();
                    imageFrontList.addAll(Matisse.obtainPathResult(data));
                } else {
                    imageOtherList.clear();
                    imageOtherList.addAll(Matisse.obtainPathResult(data));
                }
                upDateImageGroup();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Each preview shows the first path's bitmap when its list is non-empty and is hidden
     * otherwise; the analytics event fires on every refresh, including after a delete.
     */
    private void upDateImageGroup() {
        try {
            if (imageFrontList.size() > 0) {
                mIdFront.setVisibility(View.VISIBLE);
                mIdFront.setImageBitmap(ImageCompressUtils.getBitmap(imageFrontList.get(0)));
            } else {
                mIdFront.setVisibility(View.GONE);
            }
            if (imageOtherList.size() > 0) {
                mIdBack.setVisibility(View.VISIBLE);
                mIdBack.setImageBitmap(ImageCompressUtils.getBitmap(imageOtherList.get(0)));
            } else {
                mIdBack.setVisibility(View.GONE);
            }
            LotuseeAndUmengUtils.onV40Event(ETCIdentityActivity.this, "etc_audit_ID_submit_click");
        } catch (Exception e) {

        }
    }
}
