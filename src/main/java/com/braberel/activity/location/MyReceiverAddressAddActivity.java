/*
 * Collects a receiver's name, phone and address for either a new or an existing saved address and
 * submits it to the house service. initialized() picks the mode from the "addressInfo" intent
 * extra: null means add, with name and phone pre-filled from the current user, while a value means
 * edit, with the form filled from that record and, unless "hasSelected" is true, a delete action
 * in the title bar. The area picker is opened with request code 10 and returns area text, area
 * code and coordinates through onActivityResult into shared fields, which updateReceiveAddr later
 * sends with the form. The house address is stored as the picked area and the typed detail joined
 * by SEPARATOR, and both back paths use isChangeAddress to ask before discarding edits.
 */
package com.braberel.activity.location;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.listen.MyDialogOnClickListener;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.HouseService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.listener.SuccessOrFailListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.braberel.utils.Tool;
import com.braberel.utils.dlg.DialogBuilder;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.InputRegularUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.FusionTextView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 我的收件地址填写
 */
public class MyReceiverAddressAddActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditTextWithDel etName;
    @BindView(R.id.et_tel)
    EditTextWithDel etTel;
    @BindView(R.id.choose_address_tv)
    TextView tvAddressCity;
    @BindView(R.id.btn_submit)
    FusionTextView btnSubmit;
    @BindView(R.id.all_layout)
    LinearLayout allLayout;
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;

    /**
     * Header title set in initialized() and passed to the location picker so it shows the same
     * heading.
     */
    private String title = "";
    /**
     * Area text and area code for the request start empty, are filled from the record when
     * editing, and are replaced by the picker result.
     */
    String AreaAddr = "";
    String areaCode = "";
    /**
     * Coordinates are sent as text and stay 0.0 unless an edited record or the picker supplies
     * them.
     */
    double longitude, latitude;

    /**
     * Record being edited, or null in add mode; whether it is null decides the title, the button
     * text, the addressId parameter and the change check.
     */
    MyReceiverAddress addressInfo;
    /**
     * Joins the picked area and the typed detail into one houseAddress string; initialized()
     * splits on the same three characters, escaped as a regex because $ is special there.
     */
    public static final String SEPARATOR = "$#$";

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_receiver_address_add;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initialized() {
        // getSerializableExtra gives null when the extra is absent, which selects add mode.
        addressInfo = (MyReceiverAddress) getIntent().getSerializableExtra("addressInfo");
        if (addressInfo == null) {
            title = getString(R.string.location_add_location_address);
            setBitTitle(title);
            btnSubmit.setText(R.string.confirm_commit);
            // Add mode starts from the logged-in user's name and mobile so they need not be typed.
            etName.setText(DataConstants.getCurrentUser().getUserName());
            etName.setSelection(etName.length());
            etTel.setText(DataConstants.getCurrentUser().getMobileNum());

        } else {
            title = getString(R.string.location_edit_location_address);
            setBitTitle(title);
            btnSubmit.setText(R.string.save);
            // Delete is offered only when the caller did not pass hasSelected=true; a missing
            // extra counts as false.
            if (!getIntent().getBooleanExtra("hasSelected", false)) {
                mTitleBar.customStyleWithRightText(this, "", getString(R.string.location_del_address), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletion runs only after the confirm button; cancel just dismisses the
                        // dialog.
                        DialogBuilder.showDialog(mContext, getString(R.string.tips), getString(R.string.location_sure_del_address_hint), mContext.getString(R.string.common_confirm), new MyDialogOnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        removeReceiveAddr(addressInfo.getAddrId());
                                    }
                                }, getString(R.string.common_cancel),
                                new MyDialogOnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                });
            }
            etName.setText(addressInfo.getReceiveUser());
            etName.setSelection(etName.length());
            etTel.setText(addressInfo.getPhone());
            // The record holds coordinates as strings, so they are converted through
            // StringUtils.stringToDouble.
            longitude = StringUtils.stringToDouble(addressInfo.getLongitude());
            latitude = StringUtils.stringToDouble(addressInfo.getLatitude());
            // TextUtils.isEmpty is true for null too, so a null or empty area field leaves "" in
            // place rather than null going into the request.
            if (!TextUtils.isEmpty(addressInfo.getAreaAddr())) {
                AreaAddr = addressInfo.getAreaAddr();
            }
            if (!TextUtils.isEmpty(addressInfo.getAreaCode())) {
                areaCode = addressInfo.getAreaCode();
            }
            if (!TextUtils.isEmpty(addressInfo.getDetailAddr())) {
                // Splits the stored house address back into picker text and typed detail, e.g.
                // "Area$#$Room 5" gives "Area" and "Room 5"; with no separator the whole string
                // goes to the area view and the detail stays blank.
                String[] detailAddressArray = addressInfo.getDetailAddr().split("\\$#\\$");
                if (detailAddressArray.length > 0) {
                    tvAddressCity.setText(detailAddressArray[0]);
                }
                if (detailAddressArray.length > 1) {
                    etAddressDetail.setText(detailAddressArray[1]);
                }
            }
        }
        // The title bar's back button is shown and routed through the same unsaved-change check as
        // the hardware back key in onKeyDown.
        LinearLayout bback = findViewById(com.belvabex.base.R.id.ler_back);
        bback.setVisibility(View.VISIBLE);
        bback.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap when Tool.isFastDoubleClick reports it as a quick repeat.
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                if (isChangeAddress()) {
                    backDialog();
                    return;
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Asks the house service to delete the address with this id; on success it shows a toast,
     * posts EditMyReceiverAddressEvent so subscribers can reload, and closes. On error only the
     * base callback handling runs and the screen stays open.
     */
    private void removeReceiveAddr(String aid) {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(HouseService.class).removeReceiveAddr(aid), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                super.onSuccess(call, resp);
                ToastUtil.show(mContext, R.string.delete_success);
                EventBus.getDefault().post(new EventUtils.EditMyReceiverAddressEvent());
                finish();
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
            }
        });
    }

    /**
     * Back key with unsaved address changes shows the discard dialog and returns false so the key
     * is not passed on; otherwise the screen finishes and the event still goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (isChangeAddress()) {
                backDialog();
                return false;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reports unsaved address edits for both back paths. In add mode only a non-empty detail field
     * counts; in edit mode the rebuilt area + SEPARATOR + detail string is compared with the
     * stored one, e.g. stored "Area$#$Room 5" with unchanged fields gives false.
     */
    private boolean isChangeAddress() {
        String nowDetailAddress = tvAddressCity.getText().toString() + SEPARATOR + etAddressDetail.getText().toString();
        if (addressInfo == null
                && !TextUtils.isEmpty(etAddressDetail.getText().toString())) {
            return true;
        } else if (addressInfo != null) {
            return !nowDetailAddress.equals(addressInfo.getDetailAddr());
        }
        return false;
    }

    /**
     * Confirm discards edits by finishing the screen; cancel keeps the user on the form.
     */
    private void backDialog() {
        DialogBuilder.showDialog(this, getString(R.string.tips), getString(R.string.location_edit_dialog), mContext.getString(R.string.common_confirm), new MyDialogOnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }, getString(R.string.common_cancel),
                new MyDialogOnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Builds the form parameters and sends them to the house service's updateReceiveAddr; onClick
     * calls it only after its own checks pass. The phone is first checked with
     * InputRegularUtils.isPhoneNum, so an 11-character string that fails it stops here with a
     * toast.
     */
    private void updateReceiveAddr() {
        if (!InputRegularUtils.isPhoneNum(etTel.getText().toString().trim())) {
            ToastUtil.show(mContext, R.string.uama_common_input_phone_num);
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("areaAddress", AreaAddr);
        params.put("areaCode", areaCode);
        // addressId goes in only when editing an existing record.
        if (null != addressInfo) {
            params.put("addressId", addressInfo.getAddrId());
        }
        params.put("phone", etTel.getText().toString().trim());
        params.put("name", etName.getText().toString());
        // Coordinates are sent as Java's double text, e.g. "0.0" when none were set.
        params.put("latitude", latitude + "");
        params.put("longitude", longitude + "");

        // Same joined form that initialized() splits and isChangeAddress compares against.
        params.put("houseAddress", tvAddressCity.getText().toString() + SEPARATOR + etAddressDetail.getText().toString());
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(HouseService.class).updateReceiveAddr(params), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                super.onSuccess(call, resp);
                // On success subscribers are told to refresh, RESULT_OK goes back to the caller
                // and the screen closes; on error it stays open with the entered values.
                EventBus.getDefault().post(new EventUtils.EditMyReceiverAddressEvent());
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                super.onEnd(call);
            }
        });
    }

    /**
     * Submit validates in order and shows only the first failing message: trimmed name 2 to 10
     * characters ("Al" passes, 11 characters fail), phone at least 11 characters, an area chosen,
     * then a trimmed detail of at least 5 characters.
     */
    @OnClick({R.id.btn_submit, R.id.choose_address_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                String name = etName.getText().toString().trim();
                String tel = etTel.getText().toString().trim();
                String addressDetail = etAddressDetail.getText().toString().trim();
                if (name.length() > 10 || name.length() < 2) {
                    ToastUtil.show(mContext, R.string.real_fomat_wrong);
                } else if (tel.length() < 11) {
                    ToastUtil.show(mContext, R.string.uama_common_input_phone_num);
                } else if (TextUtils.isEmpty(tvAddressCity.getText())) {
                    ToastUtil.show(mContext, R.string.location_chose_city_address);
                } else if (addressDetail.length() < 5) {
                    ToastUtil.show(mContext, R.string.location_input_detail);
                } else {
                    updateReceiveAddr();
                }
                break;
            case R.id.choose_address_tv:
                // The picker opens with request code 10 whether location permission is granted or
                // refused, and carries the current title.
                PermissionUtils.checkPermission(mContext, new SuccessOrFailListener() {
                    @Override
                    public void success() {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", title);
                        ArouterUtils.startActivityForResult("/shushu_life/SelectLocationActivity", bundle, MyReceiverAddressAddActivity.this, 10);
                    }

                    @Override
                    public void fail() {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", title);
                        ArouterUtils.startActivityForResult("/shushu_life/SelectLocationActivity", bundle, MyReceiverAddressAddActivity.this, 10);
                    }
                }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }

    /**
     * Handles only RESULT_OK from request 10, the picker: resultStr fills the area view, and
     * AreaAddr, areaCode and the coordinates replace the earlier values, with 0 for missing
     * coordinates.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                String content = data.getStringExtra("resultStr");
                AreaAddr = data.getStringExtra("AreaAddr");
                areaCode = data.getStringExtra("areaCode");
                longitude = data.getDoubleExtra("longitude", 0);
                latitude = data.getDoubleExtra("latitude", 0);
                tvAddressCity.setText(content);

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
