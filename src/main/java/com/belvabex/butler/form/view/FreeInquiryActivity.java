/*
 * Screen where the user enters a description, attaches photos and picks an address before going to
 * the order confirmation route. Submit needs a non-empty remark and then asks the server whether
 * service time slots are open. When isOpenTime is "0", a date and time picker must be answered
 * first; any other value goes straight on with a blank date and time. createBundle gathers the
 * address position, subject fields, chosen photo paths and remark into one Bundle. Picking an
 * address returns through onActivityResult with request code 10 and updates locationPos, which
 * createBundle reads later.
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

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.butler.R;
import com.belvabex.butler.form.api.FormService;
import com.belvabex.butler.form.bean.QueryTimeResp;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.net.BaseRespCall;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.EditTextLimitedUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.DateTimePickerDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import uama.hangzhou.image.photochoose.PhotoChoose;
import uama.hangzhou.image.widget.MyGridView;

/**
 * 免费询价页面
 */
@Route(path = "/uama_module_bulter/FreeInquiryActivity")
public class FreeInquiryActivity extends NormalBigTitleActivity {

    @BindView(R.id.my_grid_view)
    MyGridView myGridView;
    @BindView(R.id.tx_address)
    TextView txAddress;
    @BindView(R.id.tx_name_phone)
    TextView txNamePhone;
    @BindView(R.id.tx_remark)
    EditText txRemark;
    private PhotoChoose photoChoose;
    /**
     * Index into the saved address list. It stays 0 until the selector returns a position, and it
     * is sent as "selectedItem".
     */
    int locationPos = 0;
    /**
     * Taken from the "code" extra, defaulting to 0, and forwarded as "subjectCode".
     */
    private int code;
    private String subjectId;
    private String subjectName;
    /**
     * These three lists start empty and are replaced by the server lists on each successful query
     * where isOpenTime is "0".
     */
    private List<String> dateList = new ArrayList<>();
    private List<String> timeZeroList = new ArrayList<>();
    private List<String> timeNormalList = new ArrayList<>();

    @Override
    protected void initialized() {
        // Caps the remark at 500 characters and shows the max-length message when the limit is
        // reached.
        EditTextLimitedUtils.lengthFilter(this,txRemark,500,getString(R.string.butler_content_max_length));
        code = getIntent().getIntExtra("code", 0);
        subjectId = getIntent().getStringExtra("subjectId");
        // The photo picker draws its images into the grid. createBundle reads the chosen paths,
        // and onActivityResult feeds picker results back into it.
        photoChoose = new PhotoChoose(this, myGridView, 4, 3);
        // With no default address name, the address view keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(DataConstants.getDefalutPassAddressName())) {
            txAddress.setText(DataConstants.getDefalutPassAddressName());
        }
        txNamePhone.setText(String.format("%s，%s", DataConstants.getCurrentUser().getUserName(), DataConstants.getUserInvisPhone()));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.butler_inquiry_activity;
    }

    @Override
    public String getBigTitle() {
        // subjectName is set here, as a side effect of building the title; createBundle later
        // sends it as "subjectName".
        subjectName = getIntent().getStringExtra("subjectName");
        return getString(R.string.butler_inquiry_title);
    }

    @OnClick({R.id.tx_name_phone, R.id.relative_active, R.id.tx_submit})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tx_name_phone || view.getId() == R.id.relative_active) {
            // The selector opens only when at least one saved address exists. It receives the
            // current locationPos as "position", and its result comes back under request code 10.
            if (DataConstants.getPassAddressName().size() > 0) {
                ArouterUtils.startActivityForResult("/uama_bulter/SelectMyAddressActivity", "position", locationPos, this, 10);
            }
        } else if (view.getId() == R.id.tx_submit) {
            final Bundle bundle = getIntent().getExtras();
            // Submit does nothing when the launching intent carried no extras.
            if (bundle == null) {
                return;
            }
            String orderRemark = txRemark.getText().toString();
            if (TextUtils.isEmpty(orderRemark)) {
                ToastUtil.show(mContext, R.string.butler_describe_symptom);
                return;
            }
            queryTime(subjectId);
        }
    }

    /**
     * 查询是否开通服务时间
     */
    public void queryTime(String subCommunityId) {
        FormService mBusinessCircleService = RetrofitManager.createService(FormService.class);
        // The progress dialog opened here is closed in onEnd.
        ProgressDialogUtils.showProgress(this);
        AdvancedRetrofitHelper.enqueue(
                this, mBusinessCircleService.queryTimeNext(subCommunityId),
                new SimpleRetrofitCallback<BaseRespCall<QueryTimeResp>>() {
                    @Override
                    public void onSuccess(Call<BaseRespCall<QueryTimeResp>> call, BaseRespCall<QueryTimeResp> response) {
                        QueryTimeResp resp = response.data;
                        // A response with no data shows nothing further; the user stays on the
                        // form.
                        if (resp != null) {
                            final String isOpenTime = resp.getIsOpenTime();
                            // In the "0" case, all three lists must be non-empty to show the
                            // picker; otherwise a toast is shown and the flow stops. Any other
                            // value skips the picker and passes blank date and time strings.
                            if("0".equalsIgnoreCase(isOpenTime)){
                                dateList = resp.getDays();
                                timeZeroList = resp.getTimeZero();
                                timeNormalList = resp.getTimeNormal();
                                if(dateList.size()>0 && timeZeroList.size()>0 && timeNormalList.size()>0){
                                    showDialog(dateList,timeZeroList,timeNormalList,isOpenTime);
                                }else{
                                    ToastUtil.show(mContext, R.string.butler_serve_time_error);
                                }
                            }else{
                                createBundle("","", isOpenTime+"");
                            }
                        }
                    }

                    @Override
                    public void onError(Call<BaseRespCall<QueryTimeResp>> call, String errorCode, String errorMessage) {
                    }

                    @Override
                    public void onEnd(Call<BaseRespCall<QueryTimeResp>> call) {
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }

    /**
     * 选择开通日期
     */

    public void showDialog(List<String> dateList,List<String> timeZeroList,List<String> timeNormalList, final String isOpenTime){
        // The picker is built from the server-supplied days and the two time lists; its callback
        // continues the flow through createBundle.
        DateTimePickerDialog  timePickerDialog = new DateTimePickerDialog(FreeInquiryActivity.this, dateList,timeZeroList,timeNormalList);
        timePickerDialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, String orderDate,  String orderTime) {
                // The picked date and time go out as the "orderDate" and "orderTime" extras.
                createBundle(orderDate,orderTime,isOpenTime+"");
            }
        });
        timePickerDialog.show();
    }

    /**
     * orderDate, orderTime and isOpenTime come from the caller and are blank strings when no
     * picker was shown. moneyType is always 0, and the remark is read again from the field at this
     * moment.
     */
    protected void createBundle(String orderDate,String orderTime,String isOpenTime){
        Bundle bundle = new Bundle();
        bundle.putInt("selectedItem", locationPos);
        bundle.putString("subjectName", subjectName);
        bundle.putInt("subjectCode", code);
        bundle.putString("subCommunityId", subjectId);
        List<String> pathList = photoChoose.getChosenImageList();
        bundle.putString("isOpenTime", isOpenTime);
        bundle.putInt("moneyType", 0);
        bundle.putString("orderDate", orderDate);
        bundle.putString("orderTime", orderTime);
        String orderRemark = txRemark.getText().toString();
        bundle.putString("orderRemark", orderRemark);
        bundle.putSerializable("paths", (Serializable) pathList);
        ArouterUtils.startActivity("/uama_bulter/OrderConfirmActivity", bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to photoChoose first so that photo picks reach the grid. The address
        // result is handled only for request 10 with RESULT_OK and non-null data.
        photoChoose.setImageList(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 10 && null != data) {
            locationPos = data.getIntExtra("position", 0);
            // The bounds check keeps a position beyond the current address list from being used;
            // in that case the label is left unchanged.
            if (DataConstants.getPassAddressBean().size() > locationPos) {
                txAddress.setText(DataConstants.getPassAddressBean().get(locationPos).toStringWithCommName());
            }
        }
    }
}
