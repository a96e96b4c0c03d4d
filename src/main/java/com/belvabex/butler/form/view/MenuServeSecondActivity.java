/*
 * Collects a free-text remark and photos for one butler service subject, then passes them, with an
 * optional appointment slot, to the order confirmation screen. The subject code from the launching
 * intent drives the title, the remark hint, the empty-input message, whether the express notice
 * shows and which analytics events fire. Submitting asks the server for bookable times. When the
 * reply marks times as open ("0"), the user picks a date and time in a dialog; otherwise the
 * screen moves on at once. Both paths end in createBundle, which adds the remark, slot and image
 * paths to the intent extras and starts the next route.
 */
package com.belvabex.butler.form.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.imageeditor.EditImagePagerActivity;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.butler.R;
import com.belvabex.butler.R2;
import com.belvabex.butler.form.api.FormService;
import com.belvabex.butler.form.bean.BaseServeEntity;
import com.belvabex.butler.form.bean.QueryTimeResp;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.net.BaseRespCall;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.EditTextLimitedUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.DateTimePickerDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import uama.hangzhou.image.listener.SelectedViewClickListener;
import uama.hangzhou.image.photochoose.PhotoChoose;
import uama.hangzhou.image.widget.MyGridView;

/**
 * 常用二级页面
 */
@Route(path = "/uama_module_bulter/MenuServeSecondActivity")
public class MenuServeSecondActivity extends NormalBigTitleActivity {

    /**
     * Remark input; initialized caps it at 500 characters, and it is read again when the user
     * submits and when the order is forwarded.
     */
    @BindView(R2.id.tx_remark)
    EditText txRemark;
    @BindView(R2.id.grid_view_publish_photo)
    MyGridView myGridView;
    @BindView(R2.id.tx_express_hint)
    TextView tx_express_hint;

    /**
     * Retrofit service created in initialized; queryTime depends on it.
     */
    private FormService mBusinessCircleService;
    private PhotoChoose photoChoose;
    private String expressName;

    /**
     * Subject code from the "subjectCode" extra, default 0; getBigTitle and initialized both
     * assign it, and the hint, validation and analytics branches read it.
     */
    private int code;
    /**
     * The server reply in queryTime replaces these lists before they are handed to the picker
     * dialog.
     */
    private List<String> dateList = new ArrayList<>();
    private List<String> timeZeroList = new ArrayList<>();
    private List<String> timeNormalList = new ArrayList<>();
    /**
     * Parsed from the "servertypeStr" JSON extra, and only in getBigTitle; it may stay null.
     */
    private BaseServeEntity baseServeEntity;
    /**
     * True when the "isFree" extra is absent, so a service counts as paid only when the extra says
     * false.
     */
    private boolean isFree;

    @Override
    protected void initialized() {
        mBusinessCircleService = RetrofitManager.createService(FormService.class);
        isAppFree();
        String content = getIntent().getStringExtra("content");
        // Prefills the remark from a "content" extra and moves the cursor to its end, so typing
        // continues after the prefilled text.
        if (content != null && content.length() > 0) {
            txRemark.setText(content);
            txRemark.setSelection(content.length());
        }

        // photoChoose must exist before setEditHint runs, because the repair branch attaches a
        // listener to it.
        photoChoose = new PhotoChoose(this, myGridView, 4, 3);
        EditTextLimitedUtils.lengthFilter(this, txRemark, 500, getString(R.string.butler_content_max_length));
        code = getIntent().getIntExtra("subjectCode", 0);
        // baseServeEntity is assigned only in getBigTitle, so its value reaches setEditHint only
        // if the title was built first; otherwise childCode is null and the 106 and 100 branches
        // fall to their else hints.
        if (baseServeEntity != null) {
            setEditHint(code, baseServeEntity.getValue());
        } else {
            setEditHint(code, null);
        }

        // The express notice under the remark is shown only for code 107.
        if (code == 107) {//快递
            tx_express_hint.setVisibility(View.VISIBLE);
        } else {
            tx_express_hint.setVisibility(View.GONE);
        }
    }

    private void isAppFree() {
        isFree = getIntent().getBooleanExtra("isFree", true);
        // Only paid services get a right-hand title bar action, which opens the fee standard web
        // page.
        if (!isFree) {
            mTitleBar.customStyleWithRight(getString(R.string.butler_fee_standard), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String categoryMappingId = getIntent().getStringExtra("categoryMappingId");
                    Bundle bundle = new Bundle();
                    // A missing category id is sent as an empty string, so the web template always
                    // receives the key.
                    bundle.putString("categoryMappingId", categoryMappingId == null || categoryMappingId.isEmpty() ? "" : categoryMappingId);
                    bundle.putInt("COMMON_WEBVIEW_TAG", 2);
                    ArouterUtils.startActivity("/uama_common/WebViewTemplateActivity", bundle);
                }
            });
        }
    }

    /**
     * Sets the remark hint by subject code; unlisted codes keep the layout's own hint. childCode
     * is the serve entity's value and matters only for codes 106 and 100.
     */
    private void setEditHint(int code, String childCode) {
        if (code == 107) {//快递
            txRemark.setHint(getString(R.string.butler_express_edit_hint));
        } else if (code == 101) {//报修
            txRemark.setHint(getString(R.string.butler_repair_edit_hint));
            // For repair, tapping a chosen photo opens the image editor, whose result comes back
            // to onActivityResult under request code 102.
            photoChoose.setSelectedImageClickListener(new SelectedViewClickListener() {
                @Override
                public void click(int position, List<String> list) {
                    EditImagePagerActivity.startForResult(MenuServeSecondActivity.this, list, position, 102);
                }
            });
        } else if (code == 829) {
            txRemark.setHint(getString(R.string.butler_disaster_edit_hint));
        } else if (code == 106) {//意见 childCode 为4代表咨询
            if ("4".equalsIgnoreCase(childCode)) {
                txRemark.setHint(getString(R.string.butler_refer_edit_hint));
            } else {
                txRemark.setHint(getString(R.string.butler_suggest_edit_hint));
            }
        } else if (code == 100) {//投诉 childCode 为1代表投诉
            // Only childCode "1" gives the complaint hint; any other value, including null, gives
            // the praise hint.
            if ("1".equalsIgnoreCase(childCode)) {
                txRemark.setHint(getString(R.string.butler_complaint_edit_hint));
            }else{
                txRemark.setHint(getString(R.string.butler_praise_edit_hint));
            }
        } else if (code == 216) {//更多请描述
            txRemark.setHint(getString(R.string.butler_house_edit_hint));
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.butler_second_activity;
    }

    @Override
    public String getBigTitle() {
        Bundle b;
        // Without extras an empty bundle is used, so the getString calls below return null instead
        // of failing.
        if (getIntent().getExtras() == null) {
            b = new Bundle();
        } else {
            b = getIntent().getExtras();
        }
        // Besides the title, this sets expressName, code and baseServeEntity, which initialized,
        // createBundle and the analytics branches read later.
        expressName = b.getString("expressName");
        code = getIntent().getIntExtra("subjectCode", 0);
        String servertypeStr = getIntent().getStringExtra("servertypeStr");
        baseServeEntity = new Gson().fromJson(servertypeStr, BaseServeEntity.class);
        // Title priority: a non-empty expressName, then the fixed text for code 216, then the
        // serve entity's name, then the "subjectName" extra. For example, code 101 with no
        // expressName and a parsed entity shows the entity's serve name.
        if (TextUtils.isEmpty(expressName)) {
            // 更多请描述
            if (code == 216) {
                return getString(R.string.butler_more_say);
            } else {
                if (baseServeEntity != null) {
                    return baseServeEntity.getServeName();
                }
                return b.getString("subjectName");
            }
        }
        return expressName;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Images edited in the editor opened by the repair listener replace the current photo
        // selection.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            // 返回编辑后的图片
            List<String> pathList = EditImagePagerActivity.getEditedImagePathList(data);
            if (pathList != null) {
                // Paths are copied into a fresh ArrayList before being handed to photoChoose.
                ArrayList<String> list = new ArrayList<>();
                for (String path : pathList) {
                    list.add(path);
                }
                photoChoose.setChooseImageList(list);
                if (code == 216) {
                    LotuseeAndUmengUtils.onV40Event(this, "housereplace_moreinfo_add_images_click");
                } else {
                    ButlerBuyPonitUtils.baseServePoint(code, 19);
                }
            }
        }
        // Runs for every result, including 102, so photoChoose can handle its own picker requests.
        photoChoose.setImageList(requestCode, resultCode, data);
    }

    @OnClick(R2.id.tx_submit)
    public void onViewClicked() {
        // With no extras there is nothing to forward, so the click is ignored.
        Bundle b = getIntent().getExtras();
        if (b == null) {
            return;
        }

        // This local code comes from the extras (0 if absent) and only chooses the analytics
        // event; the empty check below reads the field instead.
        int code = b.getInt("subjectCode");
        String remark = txRemark.getText().toString();

        // An empty remark is blocked only when the subject has an empty-input message; for codes
        // with none, such as 0, an empty remark goes through.
        if (TextUtils.isEmpty(remark) && (!TextUtils.isEmpty(getEmptyHintContent()))) {
            ToastUtil.show(mContext, getEmptyHintContent());
        } else {
            // The "subCommunityId" extra is passed as queryTime's subjectId argument.
            queryTime(b.getString("subCommunityId"));
            if (code == 101) {//点击提交
                LotuseeAndUmengUtils.onEvent(this, "Report_ServiceSubmitClick");
            } else if (code == 829) {
                LotuseeAndUmengUtils.onEvent(this, "Report_DisasterSubmitClick");
            }
        }
    }

    public void queryTime(String subjectId) {
        // The progress dialog stays up until onEnd cancels it.
        ProgressDialogUtils.showProgress(this);
        AdvancedRetrofitHelper.enqueue(
                this,
                mBusinessCircleService.queryTimeNext(subjectId),
                new SimpleRetrofitCallback<BaseRespCall<QueryTimeResp>>() {
                    @Override
                    public void onSuccess(Call<BaseRespCall<QueryTimeResp>> call, BaseRespCall<QueryTimeResp> response) {
                        QueryTimeResp resp = response.data;
                        // A reply without data leaves the screen unchanged.
                        if (resp != null) {
                            String isOpenTime = resp.getIsOpenTime();
                            // "0" means booking times are open. All three lists must be non-empty
                            // to show the picker; otherwise an error toast appears and nothing is
                            // forwarded.
                            if ("0".equalsIgnoreCase(isOpenTime)) {
                                dateList = resp.getDays();
                                timeZeroList = resp.getTimeZero();
                                timeNormalList = resp.getTimeNormal();
                                if (dateList.size() > 0 && timeZeroList.size() > 0 && timeNormalList.size() > 0) {
                                    showDialog(dateList, timeZeroList, timeNormalList, isOpenTime);
                                } else {
                                    ToastUtil.show(mContext, R.string.butler_serve_time_error);
                                }
                            } else {
                                // Any other value skips the picker and forwards an empty date and
                                // time; appending "" turns a null isOpenTime into the text "null".
                                createBundle("", "", isOpenTime + "");
                            }
                        }
                    }

                    @Override
                    public void onError(Call<BaseRespCall<QueryTimeResp>> call, String code, String msg) {

                    }

                    @Override
                    public void onEnd(Call<BaseRespCall<QueryTimeResp>> call) {
                        ProgressDialogUtils.cancelProgress();
                    }
                }
        );

    }

    /**
     * Picking a slot forwards it with isOpenTime, then records the time-choice event; code 216
     * uses its own event name.
     */
    public void showDialog(List<String> dateList, List<String> timeZeroList, List<String> timeNormalList, final String isOpenTime) {
        DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(this, dateList, timeZeroList, timeNormalList);
        dateTimePickerDialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, String orderDate, String orderTime) {
                createBundle(orderDate, orderTime, isOpenTime + "");
                if (code == 216) {//更多
                    LotuseeAndUmengUtils.onV40Event(MenuServeSecondActivity.this, "housereplace_moreinfo_time_click");
                } else {
                    ButlerBuyPonitUtils.baseServePoint(code, 20, orderTime);
                }
            }
        });
        dateTimePickerDialog.show();
    }

    /**
     * Adds the order arguments to the intent extras and opens the confirmation route, or returns
     * without navigating when there are no extras. The keys added are isOpenTime, moneyType 0,
     * orderDate, orderTime, orderRemark and paths, plus express only when expressName is
     * non-empty.
     */
    protected void createBundle(String orderDate, String orderTime, String isOpenTime) {
        Bundle b = getIntent().getExtras();
        if (b == null) {
            return;
        }
        // Image paths are read as they stand at the moment the order is forwarded.
        List<String> pathList = photoChoose.getChosenImageList();
        b.putString("isOpenTime", isOpenTime);
        b.putInt("moneyType", 0);
        b.putString("orderDate", orderDate);
        b.putString("orderTime", orderTime);
        String remark = txRemark.getText().toString();
        if (!TextUtils.isEmpty(expressName)) {
            b.putString("express", expressName);
        }
        b.putString("orderRemark", remark);
        b.putSerializable("paths", (Serializable) pathList);
        ArouterUtils.startActivity("/uama_bulter/OrderConfirmActivity", b);
    }

    /**
     * Gives the message shown for an empty remark, by subject code. Codes 101, 829 and 131 share
     * the problem message, 107 and 216 the generic one, and 106 and 100 the feedback one. Unlisted
     * codes return an empty string, which turns off the empty-remark check in onViewClicked.
     */
    private String getEmptyHintContent() {
        String result = "";
        if (code == 101) {//报修
            result = getString(R.string.butler_input_problem_empty);
        } else if (code == 829) {
            result = getString(R.string.butler_input_problem_empty);
        } else if (code == 107) {//快递
            result = getString(R.string.butler_input_empty);
        } else if (code == 106) {//意见
            result = getString(R.string.butler_input_feedback_empty);
        } else if (code == 100) {//投诉
            result = getString(R.string.butler_input_feedback_empty);
        } else if (code == 216) {//更多
            result = getString(R.string.butler_input_empty);
        } else if (code == 131) {
            result = getString(R.string.butler_input_problem_empty);
        }
        return result;
    }
}
