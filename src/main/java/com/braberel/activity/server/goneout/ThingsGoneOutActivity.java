/*
 * Form for registering goods to be taken out: the user enters an item name, picks a planned date
 * and time from server-supplied lists, and adds photos. Tapping the time field fetches the allowed
 * days and time slots and shows a picker; the choice is stored in planOutDate and planOutTime and
 * echoed in the time text. Submit checks the name, the time text and that at least one photo is
 * chosen, uploads the photos, then sends the record with the string the upload returns. On success
 * it opens the pass code screen for the returned id. A progress dialog covers the upload and the
 * record request and is closed on their error and success paths shown here.
 */
package com.braberel.activity.server.goneout;

import android.content.Intent;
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
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.butler.form.api.FormService;
import com.belvabex.butler.form.bean.QueryTimeResp;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.net.BaseRespCall;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.DateTimePickerDialog;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.xflc.main.api.ServeService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import uama.hangzhou.image.photochoose.PhotoChoose;
import uama.hangzhou.image.widget.MyGridView;

import utils.UpLoadImagesUtil;

public class ThingsGoneOutActivity extends NormalBigTitleActivity {

    @BindView(R.id.surName)
    EditTextWithDel surName;
    @BindView(R.id.tx_time)
    TextView txTime;
    @BindView(R.id.grid_view_publish_photo)
    MyGridView gridViewPublishPhoto;
    /**
     * Set only by getBigTitle; initialized reads it again to build the title bar.
     */
    String title;
    private PhotoChoose photoChoose;
    String planOutDate;
    String planOutTime;
    /**
     * These three lists start empty and are replaced by the server lists each time queryTime
     * succeeds.
     */
    private List<String> dateList = new ArrayList<>();
    private List<String> timeZeroList = new ArrayList<>();
    private List<String> timeNormalList = new ArrayList<>();

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_things_gone_out_layout;
    }

    @Override
    public String getBigTitle() {
        // Uses the subject name extra, falling back to a string resource when it is null or empty.
        title = getIntent().getStringExtra("subjectName");
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.thing_out);
        }
        return title;
    }

    @Override
    protected void initialized() {
        // The right-hand text of the title bar opens the goods record list screen.
        mTitleBar.customStyleWithRightText(this, title, "物品记录",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArouterUtils.startActivity("/uama_bulter/ThingsGoneOutRecordActivity");
                    }
                });
        // photoChoose holds the chosen images that submit checks and uploads.
        photoChoose = new PhotoChoose(this, gridViewPublishPhoto, 4, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every activity result to the photo picker so it can update its chosen image list.
        photoChoose.setImageList(requestCode, resultCode, data);
    }

    @OnClick({R.id.tx_time, R.id.tx_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tx_submit:
                if (TextUtils.isEmpty(surName.getText().toString())) {
                    ToastUtil.show(this, R.string.things_gone_out_input_things_name);
                    return;
                }
                // The time check reads the displayed text; createBundle sets it together with
                // planOutDate and planOutTime, so non-empty text means both were chosen.
                if (TextUtils.isEmpty(txTime.getText().toString())) {
                    ToastUtil.show(this, R.string.things_gone_out_select_time_hint);
                    return;
                }
                if (photoChoose.getChosenImageList().size() == 0) {
                    ToastUtil.show(this, R.string.things_out_please_select_photo);
                    return;
                }
                ProgressDialogUtils.showProgress(mContext);
                // The progress dialog stays open on upload success, because the record request
                // that follows closes it.
                UpLoadImagesUtil.uploadImage(mContext, photoChoose.getChosenImageList(), "user", new UpLoadImagesUtil.UploadListener() {
                    @Override
                    public void success(String ThumbnailAndImages) {
                        // The upload result string is passed unchanged as the images value of the
                        // record.
                        creatThingsGoneOutInfo(ThumbnailAndImages);
                    }

                    @Override
                    public void error(String error) {
                        // On upload failure the progress is only closed; no message is shown here.
                        ProgressDialogUtils.cancelProgress();
                    }
                });

                break;
            case R.id.tx_time:
                queryTime();
                break;
        }
    }

    /**
     * Sends the item name, the chosen date and time slot, and the uploaded images string.
     */
    private void creatThingsGoneOutInfo(String ThumbnailAndImages) {
        Call<SimpleResp<ThingsGoneOutInfo>> call = RetrofitManager.createService(
                ServeService.class)
                .generateOutInfo(surName.getText().toString(), planOutDate, planOutTime, ThumbnailAndImages);

        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<ThingsGoneOutInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ThingsGoneOutInfo>> call, SimpleResp<ThingsGoneOutInfo> resp) {
                super.onSuccess(call, resp);
                ProgressDialogUtils.cancelProgress();
                // With no data nothing is opened, although the progress has already been closed
                // above.
                if (resp.getData() == null) return;
                Bundle bundle = new Bundle();
                // goodsOutId is the key that ThingsGoneOutQrActivity reads to load the pass.
                bundle.putString("goodsOutId", resp.getData().getGoodsOutId());
                ArouterUtils.startActivity("/uama_bulter/ThingsGoneOutQrActivity", bundle);
            }

            @Override
            public void onError(Call<SimpleResp<ThingsGoneOutInfo>> call, BaseResp resp) {
                super.onError(call, resp);
                ProgressDialogUtils.cancelProgress();

            }
        });
    }

    /**
     * 获取预约时间
     */
    public void queryTime() {
        // Fetches the allowed days and time slots and shows the picker only if the server supplied
        // all three lists.
        FormService mBusinessCircleService = RetrofitManager.createService(FormService.class);
        ProgressDialogUtils.showProgress(this);
        AdvancedRetrofitHelper.enqueue(this, mBusinessCircleService.getOutTime(), new SimpleRetrofitCallback<BaseRespCall<QueryTimeResp>>() {
                    @Override
                    public void onSuccess(Call<BaseRespCall<QueryTimeResp>> call, BaseRespCall<QueryTimeResp> resp) {
                        // A null data payload does nothing; the progress still closes in onEnd.
                        QueryTimeResp qTimeResp = resp.data;

                        if (qTimeResp != null) {
                            dateList = qTimeResp.getDays();
                            timeZeroList = qTimeResp.getTimeZero();
                            timeNormalList = qTimeResp.getTimeNormal();

                            // All three lists must be non-empty; for example, days present but no
                            // zero-time slots shows the configuration error toast instead of the
                            // picker.
                            if (dateList.size() > 0 && timeZeroList.size() > 0 && timeNormalList.size() > 0) {
                                //显示选择预约时间对话框
                                showDialog(dateList, timeZeroList, timeNormalList);

                            } else {
                                ToastUtil.show(ThingsGoneOutActivity.this, "服务时间配置错误，请联系商家");
                            }
                        }
                    }

                    @Override
                    public void onError(Call<BaseRespCall<QueryTimeResp>> call, String errorCode, String msg) {

                    }

                    @Override
                    public void onEnd(Call<BaseRespCall<QueryTimeResp>> call) {
                        // onEnd closes the progress for both success and error.
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }

    /**
     * 显示预约时间选择框
     */
    public void showDialog(List<String> dateList, List<String> timeZeroList, List<String> timeNormalList) {
        // 获取对话框
        DateTimePickerDialog mDateTimePicDialog = new DateTimePickerDialog(this, dateList, timeZeroList, timeNormalList);
        // The picker reports the chosen date and time note, which createBundle stores.
        mDateTimePicDialog.setOnDateTimeSetListener((setDialog, Date, note) -> createBundle(Date, note));
        mDateTimePicDialog.show();
    }

    /**
     * Stores both parts and shows them joined by a space, so a date D and a slot T display as "D
     * T".
     */
    protected void createBundle(String Date, String note) {
        planOutDate = Date;
        planOutTime = note;
        txTime.setText(Date + " " + note);
    }
}
