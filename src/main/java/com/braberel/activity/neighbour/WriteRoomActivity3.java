/*
 * Collects the workroom introduction on the last of three steps and submits it to the openWorkRoom
 * endpoint, together with the name, labels and optional room id passed in the intent. When an
 * image file path was passed, the submit is a multipart upload on a background task that reports
 * back through mhandler. Otherwise it goes through the base class post, whose answer arrives in
 * requestSuccess. Both paths reach setSuccess on status 100, which closes the earlier pages held
 * in NeighbourUtils, broadcasts a refresh and opens MyWorkRoomActivity. initialized uses the views
 * found in setupViews, and both use the extras read in getLayoutId.
 */
package com.braberel.activity.neighbour;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.braberel.NeighbourUtils;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.listener.SuccessListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.braberel.utils.BitmapUtils;
import com.braberel.utils.ImageUtil;
import com.braberel.utils.PhotoUtils;
import com.braberel.utils.PostFile;
import com.braberel.utils.SecureUtils;
import com.braberel.utils.Tool;
import com.squareup.picasso.Picasso;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.entity.WorkRoomTagInfo;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.neighbours.main.event.SelectLabelEvent;
import com.belvabex.neighbours.main.event.WorkRoomOpenSuccessEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开启工作室第三页 填写介绍信息
 */
public class WriteRoomActivity3 extends BaseActivity implements View.OnClickListener {

    private ImageView write_room_bg2;
    private EditText write_room_intro;
    /**
     * Labels from the "tags" extra; requestData and uploadPic both iterate them, so the extra must
     * be present before a submit.
     */
    private ArrayList<WorkRoomTagInfo> addInfos;
    private TextView write_roon_success;
    /**
     * Local image path; when non-empty it selects both the local preview decode and the multipart
     * upload path.
     */
    private String filePath;
    /**
     * Remote image URL, shown only when no local filePath was passed.
     */
    private String bgImg;
    /**
     * Existing introduction used to prefill the text box.
     */
    private String introduce;
    private String workRoomName;
    /**
     * Empty means a new room is being opened, set means an existing one is edited; it picks the
     * success toast and event in setSuccess and is sent only when non-empty.
     */
    private String workRoomId;
    /**
     * Optional page title; when empty, the default open-workstudio title is used.
     */
    private String title;


    /**
     * Copy of the text taken on the main thread in uploadPic, so the background task reads this
     * string and not the EditText.
     */
    String introduceStr = "";
    private int hight;

    /**
     * Posts from the upload thread arrive here so that finishing, toasting and navigating run on
     * the main thread. 100 means the upload was answered with status 100; 101 means it threw, got
     * no response or got another status.
     */
    Handler mhandler = new Handler(){

        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 100:
                    setSuccess();
                    break;

                case 101:
                    WriteRoomActivity3.this.finish();
                    ToastUtil.show(mContext, R.string.net_server_error);
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    public void onClick(View v) {

        // Drops a rapid repeat click so the same submit is not sent twice.
        if (Tool.isFastDoubleClick()) {return;}
        if (v.getId() == R.id.write_roon_success) {
            // Trimmed check, so an introduction of only spaces is rejected, although the untrimmed
            // text is what gets sent.
            if (TextUtils.isEmpty(write_room_intro.getText().toString().trim())) {
                ToastUtil.show(mContext, R.string.introduce_content_cannot_empty);
                return;
            }

            // With a local image, the upload runs only inside the permission success callback;
            // without one, the plain form post is used.
            if (!TextUtils.isEmpty(filePath)) {
                PermissionUtils.checkExternalPermission(mContext, "", new SuccessListener() {
                    @Override
                    public void success() {
                        uploadPic();
                    }
                });
            } else {
                requestData();
            }

        }
    }

    @Override
    protected int getLayoutId() {

        // Only the first instance registers itself, so setSuccess from a later page can finish
        // this one. The field is cleared in onDestroy.
        if (NeighbourUtils.writeRoomActivity3 == null) {
            NeighbourUtils.writeRoomActivity3 = this;
        }

        addInfos = (ArrayList<WorkRoomTagInfo>) getIntent().getSerializableExtra("tags");
        filePath = getIntent().getStringExtra("filePath");
        bgImg = getIntent().getStringExtra("bgImg");
        introduce = getIntent().getStringExtra("introduce");
        workRoomName = getIntent().getStringExtra("workName");
        workRoomId = getIntent().getStringExtra("workRoomId");
        title = getIntent().getStringExtra("title");
        return R.layout.write_room_layout3;
    }

    @Override
    protected void setupViews() {
        // Shows "3/3" as the right-hand text, marking the last step.
        mTitleBar.customStyleWithRightText(this, "", "3/3", null);

        if (TextUtils.isEmpty(title)) {
            setBitTitle(getString(R.string.neighbours_open_workstudio));
        } else {
            setBitTitle(title);
        }

        write_room_bg2 = (ImageView) findViewById(R.id.write_room_bg2);
        write_room_intro = (EditText) findViewById(R.id.write_room_intro);
        write_roon_success = (TextView) findViewById(R.id.write_roon_success);
        write_roon_success.setOnClickListener(this);
        // Example: with a width of 1080 px, the preview height is (int)(1080 * 0.6f) = 648 px. The
        // layout width uses the same app-reported width.
        hight = (int) (AppUtils.getInstance().getWidth() * 0.6f);
        RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(AppUtils.getInstance().getWidth(), hight);
        write_room_bg2.setLayoutParams(para);
    }

    @Override
    public boolean isBigTitle() {

        return true;
    }

    @Override
    protected void initialized() {
        Bitmap bitmap = null;

        if (!TextUtils.isEmpty(filePath)) {

            // The decoded image is rotated by the degree read from the file before display, so the
            // preview matches the photo's recorded orientation.
            bitmap = ImageUtil.decodeUriAsBitmap(mContext, Uri.fromFile(new File(filePath)));
            int degree = BitmapUtils.readPictureDegree(filePath);
            bitmap = BitmapUtils.changeDegree(bitmap, degree);
            write_room_bg2.setImageBitmap(bitmap);
        } else if (!TextUtils.isEmpty(bgImg)) {
            // Shows a loading drawable while fetching and falls back to the default background on
            // error.
            Picasso.with(mContext).load(bgImg)
                    .error(R.drawable.write_room_bg2)
                    .placeholder(R.drawable.loading_white)
                    .into(write_room_bg2);
        }
        if (!TextUtils.isEmpty(introduce)) {
            write_room_intro.setText(introduce);
            // Puts the cursor after the prefilled text.
            write_room_intro.setSelection(write_room_intro.getText().length());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the page leaves the foreground.
        closeKeyboard(write_room_intro);
    }

    @Override
    protected void onDestroy() {
        // Clears the shared reference only when it points at this instance, so another instance's
        // registration survives this one's destroy.
        if (NeighbourUtils.writeRoomActivity3 == this) {
            NeighbourUtils.writeRoomActivity3 = null;
        }
        super.onDestroy();
    }

    private void requestData() {

        // Joins labels with commas and no trailing comma. Example: labels "a", "b", "c" give
        // "a,b,c"; an empty list gives "".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < addInfos.size(); i++) {
            sb.append(addInfos.get(i).getLabel());
            if (i != addInfos.size() - 1) {
                sb.append(",");
            }
        }
        RequestParams params = new RequestParams();
        // Common request fields come from the base class here, while uploadPic builds its own map
        // by hand.
        addCommonParams(params);

        params.put("workRoomName", workRoomName);
        params.put("label", sb.toString());
        if (!TextUtils.isEmpty(write_room_intro.getText().toString())) {
            params.put("introduce", write_room_intro.getText().toString());
        }
        if (!TextUtils.isEmpty(workRoomId)) {
            params.put("workRoomId", workRoomId);
        }
        // The server's answer to this post is handled in requestSuccess.
        post(UrlConstants.fomatUrl("scNeighborGroupActionV36!openWorkRoom"), params);
    }



    private void uploadPic() {
        introduceStr = write_room_intro.getText().toString();
        showProgressWin();
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                String response = null;
                Map<String, File> files = new HashMap<String, File>();

                if (!TextUtils.isEmpty(filePath)) {
                    // The file sent is the cached copy PhotoUtils returns for the chosen path,
                    // keyed in the map by its file name.
                    String trueFile = PhotoUtils.getSelectCachePhoto(mContext, filePath);
                    File file = new File(trueFile);
                    files.put(file.getName(), file);
                }

                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < addInfos.size(); i++) {
                    sb.append(addInfos.get(i).getLabel());
                    if (i != addInfos.size() - 1) {
                        sb.append(",");
                    }
                }

                // Form fields for PostFile, which takes a plain map: the token only if one is
                // stored, version "2", and a sign made by SecureUtils.getSHA over "2" followed by
                // Constants.KEY.
                HashMap<String, String> m = new HashMap<String, String>();
                if (!TextUtils.isEmpty(PreferenceUtils.getToken())) {
                    m.put("token", PreferenceUtils.getToken());
                }
                m.put("fieds", "version");
                m.put("version", "2");
                m.put("mobileType", Constants.REQUEST_COMM);
                m.put("companyCode", Constants.companyCode);
                m.put("sign", SecureUtils.getSHA("2" + Constants.KEY));
                m.put("workRoomName", workRoomName);
                m.put("label", sb.toString());
                if (!TextUtils.isEmpty(introduceStr)) {
                    m.put("introduce", introduceStr);
                }
                if (!TextUtils.isEmpty(workRoomId)) {
                    m.put("workRoomId", workRoomId);
                }

                try {

                    response = PostFile.post(UrlConstants.fomatUrl("scNeighborGroupActionV36!openWorkRoom"), m, files);

                    // A null response is treated as a failure, and so is an answer other than status 100.
                    if (response != null) {

                        try {
                            // Waits one second on the background thread before handing the result
                            // to the main thread.
                            Thread.sleep(1 * 1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // optInt gives 0 when "status" is missing, so that case sends 101; a body
                        // that is not JSON throws and is caught below.
                        mhandler.sendEmptyMessage(new JSONObject(response).optInt("status") == 100 ? 100 : 101);
                    } else {
                        mhandler.sendEmptyMessage(101);
                    }

                } catch (Exception e) {
                    if (e.toString().equals("java.net.SocketTimeoutException")) {
                    }

                    try {
                        Thread.sleep(1 * 1000);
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

    @Override
    protected boolean requestSuccess(JSONObject json, String url) {
        // Acts only on answers the base class accepts. The status is read as a string, so a
        // missing key throws JSONException and nothing further happens. It always returns false.
        if (super.requestSuccess(json, url)) {
            try {
                String status = json.getString("status");
                if ("100".equals(status)) {
                    setSuccess();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Runs on the main thread, called from mhandler or from requestSuccess. It finishes pages one
     * and two and the workroom list held in NeighbourUtils, clearing each reference, then finishes
     * itself, broadcasts "action.refreshList" and opens MyWorkRoomActivity.
     */
    private void setSuccess() {
        if (TextUtils.isEmpty(workRoomId)) {
            ToastUtil.show(mContext, R.string.open_success);
            // WorkRoomOpenSuccessEvent is posted only for a newly opened room, not for an edit.
            EventBus.getDefault().post(new WorkRoomOpenSuccessEvent());
        } else {
            ToastUtil.show(mContext, R.string.edit_success);
        }

        // SelectLabelEvent is posted for both opening and editing.
        EventBus.getDefault().post(new SelectLabelEvent());

        if (NeighbourUtils.writeRoomActivity1 != null) {
            NeighbourUtils.writeRoomActivity1.finish();
            NeighbourUtils.writeRoomActivity1 = null;
        }
        if (NeighbourUtils.writeRoomActivity2 != null) {
            NeighbourUtils.writeRoomActivity2.finish();
            NeighbourUtils.writeRoomActivity2 = null;
        }
        if (NeighbourUtils.myWorkRoomActivity != null) {
            NeighbourUtils.myWorkRoomActivity.finish();
            NeighbourUtils.myWorkRoomActivity = null;
        }
        finish();
        Intent mIntent = new Intent();
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mIntent.setAction("action.refreshList");
        sendBroadcast(mIntent);

        qStartActivity(MyWorkRoomActivity.class);
    }
}
