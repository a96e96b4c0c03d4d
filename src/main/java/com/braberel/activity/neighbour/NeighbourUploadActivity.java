/*
 * Screen for writing and submitting a neighbourhood post, with a title, a body, images picked
 * through PhotoChoose and, depending on the topic, an end time or a red/black choice. setupViews
 * reads topicType, childType and neighborClubId from the launching intent and shows the matching
 * optional controls. A submit click is validated in onClick, then uploadPic compresses the images
 * and posts a multipart request on a background thread. The outcome reaches mhandler as message
 * 100 or 101, which either runs commitSuccess or closes with an error toast. topicType is shared
 * state: the red/black listeners may change it, and the upload and the result both read it.
 */
package com.braberel.activity.neighbour;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.NeighbourPostInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.DayUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.PostFile;
import com.braberel.utils.SecureUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.braberel.view.TimePickerDialog;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.utils.PreferenceUtils;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import uama.com.image.compress.ImageCompressFactory;
import uama.hangzhou.image.photochoose.PhotoChoose;
import uama.hangzhou.image.widget.MyGridView;

public class NeighbourUploadActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Built inside the background task of uploadPic from the current title, body, topicType and
     * entime; it holds the last bean that was sent.
     */
    NeighbourPostInfo info;
    /**
     * Taken from the intent extra, defaulting to 0; the red/black listeners can switch it between
     * 9 and 10 before submit, and it is returned to the caller in the result intent.
     */
    int topicType;
    /**
     * Combined with topicType, it picks the title and hints, and the pair 8/2 makes the end time
     * mandatory.
     */
    int childType;
    /**
     * May be null; it is sent as objId only when non-empty.
     */
    private String neighborClubId;

    private LinearLayout conclude_time;
    private EditText neighbour_title;
    private EditText neighbour_introduce;
    TextView head_left_tv;
    private MyGridView imgView;
    private PhotoChoose mPhotoChoose;
    private Button btn_homecommit_submit;
    private TextView tv_conclude_time;
    /**
     * Assigned only in initTypeCheck, so this and black_check stay null unless topicType was 9 or
     * 10 at setup.
     */
    private TextView red_check;
    private TextView black_check;

    @Override
    protected int getLayoutId() {
        return R.layout.neighbour_upload;
    }

    @Override
    protected void setupViews() {
        imgView = (MyGridView) findViewById(R.id.my_grid_view);
        // The same PhotoChoose instance receives activity results in onActivityResult and supplies
        // the chosen image paths to uploadPic.
        mPhotoChoose = new PhotoChoose(this, imgView, 9, 4);
        topicType = getIntent().getIntExtra("topicType", 0);
        // The event name carries the topic number, for example topicType 2 logs
        // "Neighbor_upload_Topictype2".
        LotuseeAndUmengUtils.onEvent(mContext, "Neighbor_upload_Topictype" + topicType);

        childType = getIntent().getIntExtra("childType", 0);
        neighborClubId = getIntent().getStringExtra("neighborClubId");

        String title = Utils.getNeighbourTitle(topicType, childType);
        StyleUtil.customStyleWithRightText1(this, title, mContext.getString(R.string.common_cancel),
                new MyOnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // The left header is relabelled as cancel, and ler_back is routed to onClick, where it
        // finishes the screen like the right-hand cancel.
        head_left_tv = (TextView) findViewById(com.belvabex.base.R.id.head_left_tv);
        head_left_tv.setText(R.string.common_cancel);

        findViewById(com.belvabex.base.R.id.ler_back).setOnClickListener(new MyOnClickListener(this));

        tv_conclude_time = (TextView) findViewById(R.id.tv_conclude_time);

        conclude_time = (LinearLayout) findViewById(R.id.conclude_time);
        conclude_time.setOnClickListener(new MyOnClickListener(this));
        neighbour_introduce = (EditText) findViewById(R.id.neighbour_introduce);
        // Body and title get limits of 2000 and 40 through Utils.controlEdtCount.
        Utils.controlEdtCount(neighbour_introduce, 2000, mContext);
        neighbour_title = (EditText) findViewById(R.id.neighbour_title);
        Utils.controlEdtCount(neighbour_title, 40, mContext);
        btn_homecommit_submit = (Button) findViewById(R.id.btn_homecommit_submit);
        btn_homecommit_submit.setOnClickListener(new MyOnClickListener(this));

        neighbour_title.setHint(Utils.getTitleHint(topicType));
        neighbour_introduce.setHint(Utils.getNeighbourHint(topicType, childType));

        // This condition must match the end-time check in onClick. For example, topicType 8 with
        // childType 1 hides the end-time row, while 9 and 10 show the red/black selector instead.
        if ((topicType == 8 && childType == 2) || topicType == 2) {
            conclude_time.setVisibility(View.VISIBLE);
        } else if (topicType == 9 || topicType == 10) {
            initTypeCheck();
        } else {
            conclude_time.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initialized() {

    }


    /**
     * Shows the selector and the tips and hides the end-time row, then marks the button that
     * matches the incoming topicType as selected.
     */
    private void initTypeCheck() {
        findViewById(R.id.check_type_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.upload_tips).setVisibility(View.VISIBLE);
        conclude_time.setVisibility(View.GONE);
        red_check = (TextView) findViewById(R.id.red_check);
        black_check = (TextView) findViewById(R.id.black_check);
        if (topicType == 9) {
            red_check.setBackgroundResource(R.drawable.check_selected);
            black_check.setBackgroundResource(R.drawable.check);
            red_check.setTextColor(getResources().getColor(R.color.main_background));
            black_check.setTextColor(getResources().getColor(R.color.help_font_color));
        } else if (topicType == 10) {
            red_check.setBackgroundResource(R.drawable.check);
            black_check.setBackgroundResource(R.drawable.check_selected);
            black_check.setTextColor(getResources().getColor(R.color.main_background));
            red_check.setTextColor(getResources().getColor(R.color.help_font_color));
        }

        // Picking red sets topicType to 9 and swaps backgrounds and text colours, so the
        // highlighted button always matches the type that will be posted.
        red_check.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                topicType = 9;
                red_check.setBackgroundResource(R.drawable.check_selected);
                black_check.setBackgroundResource(R.drawable.check);
                red_check.setTextColor(getResources().getColor(R.color.main_background));
                black_check.setTextColor(getResources().getColor(R.color.help_font_color));
            }
        });

        // Mirror of the red listener; it sets topicType to 10.
        black_check.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                topicType = 10;
                red_check.setBackgroundResource(R.drawable.check);
                black_check.setBackgroundResource(R.drawable.check_selected);
                black_check.setTextColor(getResources().getColor(R.color.main_background));
                red_check.setTextColor(getResources().getColor(R.color.help_font_color));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One guard covers back, submit and the time row, so a rapid second tap does nothing.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {

            case com.belvabex.base.R.id.ler_back:
                finish();
                break;
            case R.id.btn_homecommit_submit:

                // Checks run in order (title, content, end time), and the first failure shows its
                // toast and returns, so at most one message appears per tap.
                if (StringUtils.isEmpty(neighbour_title)) {
                    ToastUtil.show(mContext, R.string.please_input_title);
                    return;
                }
                if (StringUtils.isEmpty(neighbour_introduce)) {
                    ToastUtil.show(mContext, R.string.please_input_content);
                    return;
                }
                if ((topicType == 8 && childType == 2) || topicType == 2) {
                    // An empty entime means the picker was never confirmed.
                    if (TextUtils.isEmpty(entime)) {
                        ToastUtil.show(mContext, R.string.please_input_entime);
                        return;
                    }
                    // The displayed text is compared rather than entime, which works because both
                    // are set from the same DayUtils.getTime result.
                    if (!Utils.timeCurrentCompare(tv_conclude_time.getText().toString())) {
                        ToastUtil.show(mContext, R.string.foward_currentTime);
                        return;
                    }
                }
                uploadPic();
                break;
            case R.id.conclude_time:
                showTimePicker();
                break;
        }
    }

    /**
     * Empty until the user confirms a time; it is still passed to the post bean for topics that do
     * not need it.
     */
    String entime = "";

    private void showTimePicker() {
        TimePickerDialog timePickerDialog = new TimePickerDialog(this);
        // The allowed window runs from now plus 30 minutes to now plus 30 days; opened at 10:00,
        // the earliest choice is 10:30 the same day and the latest is 10:00 thirty days later.
        Calendar maxCalendar = Calendar.getInstance();
        Calendar minCalendar = Calendar.getInstance();
        maxCalendar.add(Calendar.DATE, 30);
        minCalendar.add(Calendar.MINUTE, 30);
        timePickerDialog.setRange(minCalendar, maxCalendar);
        // The first opening preselects the latest allowed time; later openings parse entime back
        // with DayUtils.stringToCalendar, so that parser must accept what DayUtils.getTime
        // produces.
        if (TextUtils.isEmpty(entime)) {
            timePickerDialog.createChooseView(maxCalendar);
        } else {
            timePickerDialog.createChooseView(DayUtils.stringToCalendar(entime));
        }
        timePickerDialog.setOnDateTimeSetListener(new TimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, int year, int month, int day, int hours, int minute) {
                entime = DayUtils.getTime(year, month, day, hours, minute);
                tv_conclude_time.setText(DayUtils.getTime(year, month, day, hours, minute));
            }
        });
        timePickerDialog.show();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Every activity result is passed to PhotoChoose together with its request and result
        // codes.
        mPhotoChoose.setImageList(requestCode, resultCode, data);
    }

    private void uploadPic() {

        // The texts are read on the UI thread before the background task starts, and the task only
        // uses these copies.
        final String neibourTitle = neighbour_title.getText().toString();
        final String neibourIntor = neighbour_introduce.getText().toString();
        showProgressWin();

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                try {


                    // Each chosen path is compressed into a new file, keyed by that file's name;
                    // with no images the map stays empty and the post carries only form fields.
                    List<String> list = mPhotoChoose.getChosenImageList();
                    Map<String, File> files = new HashMap<String, File>();
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            File file = ImageCompressFactory.getNewFile(mContext, list.get(i));
                            files.put(file.getName(), file.getAbsoluteFile());
                        }
                    }

                    HashMap<String, String> m = new HashMap<String, String>();
                    // The token is added only when one is stored, so anonymous posts omit the key.
                    if (!TextUtils.isEmpty(PreferenceUtils.getToken())) {
                        m.put("token", PreferenceUtils.getToken());
                    }
                    m.put("fieds", "version");
                    m.put("version", "2");
                    m.put("companyCode", Constants.companyCode);
                    m.put("mobileType", Constants.REQUEST_COMM);
                    // The sign is the SHA of the version value "2" joined with Constants.KEY, so
                    // changing version without changing this string would break the signature.
                    m.put("sign", SecureUtils.getSHA("2" + Constants.KEY));

                    // topicType is sent as a decimal string together with the current community id
                    // and entime.
                    info = NeighbourPostInfo.buildBean(neibourTitle, neibourIntor, topicType + "", DataConstants.getCommunityId(), entime, "");
                    GsonBuilder builder = new GsonBuilder();
                    Gson gson = builder.create();
                    String neighborInfo = gson.toJson(info);

                    m.put("neighborInfo", neighborInfo);
                    if (!TextUtils.isEmpty(neighborClubId)) {
                        m.put("objId", neighborClubId);
                    }
                    // Any exception during compression or posting sends 101, and so does an answer
                    // other than status 100 (PostFile gives null for a failed HTTP status).
                    String response = PostFile.post(UrlConstants.fomatUrl("scNeighborActionV36!newNeighbor2"), m, files);
                    // Both the success and failure paths wait one second before posting the result
                    // message.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The response must be non-null JSON whose status is exactly 100 to count as
                    // success.
                    mhandler.sendEmptyMessage(response != null && new JSONObject(response).optInt("status") == 100 ? 100 : 101);

                } catch (Exception e) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    mhandler.sendEmptyMessage(101);
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgressWin();
            }

        }.execute();

    }

    /**
     * Created as a field while the activity is constructed on the main thread, so its messages are
     * handled on the UI thread. Both outcomes delete the compressed cache files first.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    ImageCompressFactory.clearCacheFiles(mContext);
                    commitSuccess();
                    break;
                case 101:
                    ImageCompressFactory.clearCacheFiles(mContext);
                    // On failure the screen closes first and the error toast is then shown with
                    // mContext.
                    finish();
                    ToastUtil.show(mContext, R.string.net_server_error);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Reacts only to a successful response for the "newNeighbor" URL, running commitSuccess; it
     * returns false in every case.
     */
    @Override
    protected boolean requestSuccess(JSONObject json, String url) {
        if (super.requestSuccess(json, url)) {
            if (url.equals(UrlConstants.fomatUrl("scNeighborActionV36!newNeighbor"))) {
                commitSuccess();
            }
        }
        return false;
    }

    @Override
    protected void requestFailure(String url) {
        super.requestFailure(url);
    }

    /**
     * The toast differs for red/black topics (9 or 10). The progress dialog is dismissed, a
     * list-refresh broadcast is sent, and RESULT_OK is returned with isFresh and the final
     * topicType before the screen closes.
     */
    private void commitSuccess() {
        if (topicType == 9 || topicType == 10) {
            ToastUtil.show(mContext, R.string.red_black_commit_success);
        } else {
            ToastUtil.show(mContext, R.string.publish_success);
        }

        dismissDig();
        Change();
        Intent intent = new Intent();
        intent.putExtra("isFresh", true);
        intent.putExtra("topicType", topicType);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Sends an "action.refreshList" broadcast with no extras to any receiver that listens for it.
     */
    public void Change() {
        Intent intent = new Intent();
        intent.setAction("action.refreshList");
        sendBroadcast(intent);
    }

}
