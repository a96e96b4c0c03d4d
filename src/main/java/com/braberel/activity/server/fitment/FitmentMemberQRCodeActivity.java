/*
 * Shows a renovation staff member's pass code, fetched by the staffId intent extra, and lets the
 * user share it, void it or change its validity end date. initialized creates the service and
 * calls requestData. Each successful response is stored in info and drawn by updataUI, which sets
 * the texts, status, QR image, button visibility and share text. After voiding or changing the
 * date, the screen posts to the server and then reloads through onRefresh. The click handlers and
 * onSelectDate read info, which stays null until the first successful load.
 */
package com.braberel.activity.server.fitment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.huawei.hms.ml.scan.HmsScan;
import com.braberel.R;
import com.braberel.activity.server.fitment.view.ValidDateWheelPickerDialog;
import com.braberel.domain.resp.FitmentQRcodeResp;
import com.braberel.net.service.FitmentService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.BitmapUtils;
import com.braberel.utils.DayUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Utils;
import com.braberel.utils.dlg.DialogBuilder;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.view.UamaRefreshView;
import com.wi.share.scan.GenerateCodeHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit2.Call;

import uama.share.ShareDialog;

/**
 * 装修成员二维码信息
 */
public class FitmentMemberQRCodeActivity extends BaseActivity implements ValidDateWheelPickerDialog.OnSelectDateListener, ValidDateWheelPickerDialog.CustomDialogListener, UamaRefreshView.OnRefreshListener {

    /**
     * Created in initialized before the first request; every server call on this screen goes
     * through it.
     */
    FitmentService apiService;

    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.exp_code_pic)
    ImageView expCodePic;
    @BindView(R.id.exp_code)
    TextView expCode;
    @BindView(R.id.tv_valide_time)
    TextView tvValideTime;

    @BindView(R.id.tv_community)
    TextView tvCommunity;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_homecommit_submit)
    Button btnHomecommitSubmit;
    @BindView(R.id.layout_screen_shot)
    LinearLayout layoutScreenShot;
    @BindView(R.id.layout_back)
    LinearLayout layout_back;

    /**
     * Screenshot used for sharing; updataUI sets it back to null.
     */
    Bitmap bitmap;
    /**
     * Last loaded pass info; it is null until the first successful load and is only reassigned on
     * success.
     */
    FitmentQRcodeResp info;
    /**
     * initialized replaces this with the staffId extra, which is null when the extra is missing.
     */
    String staffid = "";
    /*
     * 修改到期日期
     */
    private ValidDateWheelPickerDialog dataPickerDialog;

    private String formatStr;

    private UamaRefreshView uamaRefreshView;


    /**
     * Empty until updataUI formats it from the loaded info.
     */
    private String shareText = "";
    private String mSaveMessage;
    private ProgressDialog mSaveDialog = null;
    /**
     * Each message dismisses mSaveDialog and shows mSaveMessage, so both must be set before a
     * message is sent; the Handler uses the looper of the thread that constructs the activity.
     */
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            mSaveDialog.dismiss();
            Toast.makeText(FitmentMemberQRCodeActivity.this, mSaveMessage, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fitment_member_qr_layout;
    }

    /**
     * Fetches the pass info for staffid; on success it stores the data and redraws, and onEnd,
     * rather than onSuccess, stops the refresh indicator.
     */
    private void requestData() {
        Call<SimpleResp<FitmentQRcodeResp>> call = apiService.getStaffInfoById(staffid);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<FitmentQRcodeResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<FitmentQRcodeResp>> call, SimpleResp<FitmentQRcodeResp> response) {
                info = response.getData();
                updataUI();

            }

            @Override
            public void onEnd(Call<SimpleResp<FitmentQRcodeResp>> call) {
                uamaRefreshView.refreshComplete();
            }
        });
    }

    @Override
    protected void initialized() {
        // The service must exist before requestData runs at the end of this method.
        apiService = RetrofitManager.createService(FitmentService.class);
        staffid = getIntent().getStringExtra("staffId");

        uamaRefreshView = (UamaRefreshView) findViewById(R.id.uamaRefreshView);
        // Pull-to-refresh then calls onRefresh, which reloads through requestData.
        uamaRefreshView.addOnRefreshListener(this);
        requestData();
    }


    private void updataUI() {
        // Without data the views keep whatever they showed before.
        if (info == null) {
            return;
        }


        tvCommunity.setText("-" + DataConstants.getCommunityName() + "-");
        tvName.setText(info.getName());
        expCode.setText(Utils.getTrimPassCode(info.getPassCode()));

        // setQrStatus reads info.getScheduleEnd, so it must run after the null check above; it
        // also sets btnShare, which the block below sets again.
        setQrStatus(info.getCodeStatus());
        buildQRCode(info.getPassCode());
        tvCreateTime.setText(String.format(getString(R.string.create_time), info.getIntime()));

        //未生效  和失效 不能分享
        if (info.getCodeStatus() == 1) {
            btnShare.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            btnShare.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
        }


        // An alpha of 200 out of 255 leaves the change-date button about 78 percent opaque.
        btnHomecommitSubmit.getBackground().setAlpha(200);
        formatStr = getString(R.string.fitment_send_message_infomation);

        //分享的信息
        shareText = String.format(formatStr, AppUtils.getApplicationName(), DataConstants.getCommunityName(), info.getPassCode(), info.getScheduleEnd(), getString(R.string.app_name));
        // Dropping the cached screenshot makes the next share capture the newly drawn layout.
        bitmap = null;
    }

    //失效二维码
    private void cancelFitmentQR(String passcode) {
        // On success the data is reloaded through both autoRefresh and a direct onRefresh call,
        // and an analytics event is logged; the empty onError override replaces the base
        // callback's error handling.
        Call<BaseResp> call = apiService.cancelFitmentQR(passcode);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                ToastUtil.show(mContext, R.string.operation_success);
                uamaRefreshView.autoRefresh();
                onRefresh();
                LotuseeAndUmengUtils.onV40Event(FitmentMemberQRCodeActivity.this, "remodel_personel_detail_qr_invalid_click");
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String errorMessage) {
            }
        });
    }

    /*
     * 获得日期
     */
    private Calendar getDatesByEndTime(String getEndTime) {
        // With no end date, the picker's maximum is simply now.
        if (getEndTime == null) {
            return Calendar.getInstance();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The result is the earlier of today plus 30 days and the parsed end date: an end 10 days
        // away is returned as it is, and one 45 days away is capped at today plus 30.
        calendar.add(Calendar.DATE, 30);
        // If parsing fails, endDate keeps the current time, which is earlier than today plus 30,
        // so now is returned.
        try {
            endDate.setTime(sdf.parse(getEndTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // endDate is midnight of its day while calendar keeps the current time, so an end exactly
        // 30 days out is still the one returned.
        if (calendar.compareTo(endDate) == 1) {
            return endDate;
        }
        return calendar;
    }


    //生成二维码
    private void buildQRCode(String data) {
        // An empty or null pass code shows a hint instead of an image; a failed generation shows
        // an error toast and leaves the old image in place.
        if (!TextUtils.isEmpty(data)) {
            // The same pixel size is used for width and height, giving a square code.
            int imageViewWidth = getResources().getDimensionPixelSize(R.dimen.pass_code_size);
            Bitmap bitmap = GenerateCodeHelper.generateCode(mContext, HmsScan.QRCODE_SCAN_TYPE, data, imageViewWidth, imageViewWidth);
            if (bitmap != null) {
                expCodePic.setImageBitmap(bitmap);
            } else {
                ToastUtil.show(mContext, R.string.my_qr_code_error);
            }
        } else {
            ToastUtil.show(mContext, R.string.code_error_hint);
        }
    }


    //设置状态
    private void setQrStatus(int type) {
        String statusStrContent = "";

        String statusStrTitle = getString(R.string.qr_status);
        // Code 1 shows the scheduled end and both the date and share buttons. Code 2 shows the end
        // but hides share. Code 3 and any unknown code show the general validity text and hide
        // both. The void button is not touched here.
        switch (type) {
            case 1:
                statusStrContent = getString(R.string.normal);

                tvValideTime.setText(String.format(getString(R.string.time_of_validity), info.getScheduleEnd()));
                btnHomecommitSubmit.setVisibility(View.VISIBLE);
                btnShare.setVisibility(View.VISIBLE);

                break;
            case 2:
                statusStrContent = getString(R.string.lose_efficacy);

                tvValideTime.setText(String.format(getString(R.string.time_of_validity), info.getScheduleEnd()));
                btnHomecommitSubmit.setVisibility(View.VISIBLE);
                btnShare.setVisibility(View.GONE);

                break;
            case 3:
                statusStrContent = getString(R.string.common_to_void);

                tvValideTime.setText(R.string.term_of_validity);
                btnHomecommitSubmit.setVisibility(View.GONE);
                btnShare.setVisibility(View.GONE);

                break;
            default:
                statusStrContent = getString(R.string.common_to_void);

                tvValideTime.setText(R.string.term_of_validity);
                btnHomecommitSubmit.setVisibility(View.GONE);
                btnShare.setVisibility(View.GONE);

        }
        // No spans are added, so this sets the plain joined title and status.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(statusStrTitle + statusStrContent);
        tvStatus.setText(spannableStringBuilder);
    }

    @OnClick({R.id.btn_homecommit_submit, R.id.btn_share, R.id.btn_cancel, 2131299952, 2131299949, 2131299947, R.id.layout_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.btn_share://分享
                // The screenshot is taken once and reused until the screen data is refreshed.
                if (bitmap == null) {
                    bitmap = BitmapUtils.getViewBitmap(layoutScreenShot);
                }
                // The SMS text and the screenshot both come from the last data load.
                ShareDialog shareDialog = new ShareDialog(mContext)
                        .setShareChannels(69649)
                        .setSmsText(shareText)
                        .setBitmap(bitmap);
                shareDialog.show();

                LotuseeAndUmengUtils.onV40Event(this, "remodel_personel_detail_share_click");
                break;
            case R.id.btn_cancel: //作废
                // Confirming voids the pass code in info, so info must be loaded by then;
                // cancelling only closes the dialog.
                DialogBuilder.showDialog(this, R.string.qr_invalid_tips, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelFitmentQR(info.getPassCode());
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.btn_homecommit_submit: {//修改有效期
                // Guards the date parsing and dialog setup below, which all read info.
                if (info == null) {
                    return;
                }
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Calendar nowDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                // If parsing fails, endDate stays at the current time.
                try {
                    endDate.setTime(sdf.parse(info.getEndDate()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                int compare = DayUtils.compareCalendar(nowDate, endDate);
                // When DayUtils.compareCalendar(now, end) returns 1, a failure tip is shown and no
                // picker opens.
                if (compare == 1) {
                    ToastUtil.show(mContext, R.string.fitment_qr_fail_opreation_tips);
                    return;
                }
                // Both branches cap the picker with getDatesByEndTime; a normal code starts at its
                // current end date, and any other status starts at today.
                if (info.getCodeStatus() == 1) {
                    dataPickerDialog = new ValidDateWheelPickerDialog(this)
                            .setMaxDate(getDatesByEndTime(info.getEndDate()))
                            .setSelectDate(endDate)
                            .setOnSelectDateListener(this)
                            .setCustomDialogListener(this)
                            .build();
                } else {
                    dataPickerDialog = new ValidDateWheelPickerDialog(this)
                            .setMaxDate(getDatesByEndTime(info.getEndDate()))
                            .setSelectDate(nowDate)
                            .setOnSelectDateListener(this)
                            .setCustomDialogListener(this)
                            .build();
                }
                // The chosen date arrives later in onSelectDate.
                dataPickerDialog.show();
                LotuseeAndUmengUtils.onV40Event(this, "remodel_personel_detail_valid_time_click");
            }
            break;
            default:
                break;
        }
    }


    /**
     * 底部对话框中选择的时间
     *
     * @param selectDate 选中的时间
     */
    @Override
    public void onSelectDate(Calendar selectDate) {

        // The date goes to the server as yyyy-MM-dd, with the staff id from the response rather
        // than the intent's staffid.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String scheduleEnd = sdf.format(selectDate.getTime());
        updateCodeValidDate(info.getPassCode(), scheduleEnd, info.getStaffId());

    }


    /**
     * 修改二维码有效期
     *
     * @param passcode            通行码
     * @param end                 结束日期
     * @param staffIdFromResponse 员工ID
     */
    private void updateCodeValidDate(String passcode, String end, final String staffIdFromResponse) {

        // This follows the same flow as voiding: success reloads through autoRefresh and
        // onRefresh, and the empty onError replaces the base error handling; no analytics event is
        // logged here.
        Call<BaseResp> call = apiService.updateFitmentQR(passcode, end, staffIdFromResponse);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                ToastUtil.show(mContext, R.string.operation_success);
                uamaRefreshView.autoRefresh();
                onRefresh();
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String errorMessage) {
            }
        });
    }


    @Override
    public void customValidDialog(ValidDateWheelPickerDialog.ViewHolder viewHolder) {
        // Sets the focused and unfocused colors on picker columns by index, and gives the submit
        // text the normal font color.
        viewHolder.setFocusColor(2, ContextCompat.getColor(this, R.color.common_color_main));
        viewHolder.setFocusColor(1, ContextCompat.getColor(this, R.color.common_font_normal));
        viewHolder.setAfocalColor(1, ContextCompat.getColor(this, R.color.help_font_color));
        viewHolder.getSubmitView().setTextColor(ContextCompat.getColor(this, R.color.common_font_normal));
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh and the reloads after voiding or changing the date all come through
        // here.
        requestData();

    }
}
