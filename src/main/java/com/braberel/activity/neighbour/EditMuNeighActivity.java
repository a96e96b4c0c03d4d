/*
 * Edits a neighbour club's introduction and, optionally, its background image. The extras supply
 * the current image, the introduction and the club id, and initialized shows them. Tapping the
 * image opens a one-image picker with request code 999, and onActivityResult stores the pick in
 * filePath. Submitting needs non-empty text. With a picked image it checks storage permission and
 * uploads through an AsyncTask multipart post, whose outcome goes back to the main thread through
 * mhandler. Without one it sends plain form params through BaseActivity.post, whose answer arrives
 * in requestSuccess. Both paths end in setSuccess when the status is 100.
 */
package com.braberel.activity.neighbour;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.listener.SuccessListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.PhotoUtils;
import com.braberel.utils.PostFile;
import com.braberel.utils.SecureUtils;
import com.braberel.utils.Tool;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.view.UamaImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import uama.hangzhou.image.album.Matisse;

public class EditMuNeighActivity extends BaseActivity implements View.OnClickListener {
    private UamaImageView write_room_bg2;
    private String bgImg;
    private String introduce;
    private EditText write_room_intro;
    private TextView write_roon_success;
    private Context mContext;
    /**
     * Null until an image is picked; a non-empty value sends submit down the upload path instead
     * of requestData.
     */
    private String filePath; //存储图片路径
    private Button add_bg_btn;
    private String neighborClubId;
    /**
     * Trimmed introduction captured at submit; uploadPic's background task reads it.
     */
    private String editInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.layoute_edit_mu;
    }

    @Override
    protected void setupViews() {
        mContext = this;
        bgImg = getIntent().getStringExtra("bgImg");
        introduce = getIntent().getStringExtra("introduce");
        neighborClubId = getIntent().getStringExtra("neighborClubId");
        init();
    }

    @Override
    public void onClick(View v) {

        // Ignores rapid repeated taps so one submit does not start two requests.
        if (Tool.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.write_room_bg2://选择图片
                // Request code 999 must match the check in onActivityResult, or the picked path is
                // never stored.
                SelectImageUtils.goToChooseImageInActivity(this, 1, false, 999);
                LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_club_edit_upload_image_click");
                break;
            case R.id.write_roon_success://点击成功
                editInfo = write_room_intro.getText().toString().trim();

                if (TextUtils.isEmpty(editInfo)) {
                    ToastUtil.show(mContext, R.string.introduce_content_cannot_empty);
                    return;
                }
                // The upload runs only after the permission callback succeeds; if permission is
                // refused, nothing is sent.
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
                LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_club_edit_submit_click");
                break;

        }

    }

    @Override
    public boolean isBigTitle() {
        return true;
    }

    private void init() {

        setBitTitle(getString(R.string.neighbours_group_upload_edit));
        // The bar gets an empty title because the big title set above carries the text.
        mTitleBar.customStyleWithLeft(EditMuNeighActivity.this, "");

        write_room_bg2 = (UamaImageView) findViewById(R.id.write_room_bg2);
        write_room_intro = (EditText) findViewById(R.id.write_room_intro);
        write_roon_success = (TextView) findViewById(R.id.write_roon_success);
        add_bg_btn = (Button) findViewById(R.id.add_bg_btn);

        write_roon_success.setOnClickListener(this);
        write_room_bg2.setOnClickListener(this);
        add_bg_btn.setText(getString(R.string.neighbours_group_upload_bg_text));

    }

    @Override
    protected void initialized() {
        // The introduction is prefilled only when a background image was passed; an empty bgImg
        // leaves the text field blank even if introduce has text.
        if (!TextUtils.isEmpty(bgImg)) {
            write_room_bg2.setImage(bgImg);
            if (!TextUtils.isEmpty(introduce)) {
                write_room_intro.setText(introduce);
                // Moves the cursor to the end of the prefilled text.
                write_room_intro.setSelection(write_room_intro.getText().length());
            }
        }
    }

    private void requestData() {

        RequestParams params = new RequestParams();
        addCommonParams(params);

        // This path sends the untrimmed field text, while uploadPic sends the trimmed editInfo.
        if (!TextUtils.isEmpty(write_room_intro.getText().toString())) {
            params.put("introduce", write_room_intro.getText().toString());
        }
        if (!TextUtils.isEmpty(neighborClubId)) {
            // The club id goes to the server under the key workRoomId.
            params.put("workRoomId", neighborClubId);
        }

        // Same action as the upload path; the answer is handled in requestSuccess.
        post(UrlConstants.fomatUrl("scNeighborGroupActionV36!openWorkRoom"), params);


    }

    private void uploadPic() {
        showProgressWin();

        // doInBackground runs off the main thread, so it touches no views and reports only through
        // mhandler messages.
        AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {//异步任务

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgressWin();
            }

            @Override
            protected Void doInBackground(Void... params) {
                String str = null;
                Map<String, File> files = new HashMap<>();
                if (!TextUtils.isEmpty(filePath)) {
                    // Swaps the picked path for the path PhotoUtils returns, and that file is sent
                    // keyed by its file name.
                    str = PhotoUtils.getSelectCachePhoto(mContext, filePath);
                    File fil = new File(str);
                    files.put(fil.getName(), fil);
                }

                HashMap<String, String> formParams = new HashMap<>();
                // The token is added only when one is stored; version is always "2".
                if (!TextUtils.isEmpty(PreferenceUtils.getToken())) {
                    formParams.put("token", PreferenceUtils.getToken());
                }
                formParams.put("fieds", "version");
                formParams.put("version", "2");
                formParams.put("companyCode", Constants.companyCode);
                formParams.put("mobileType", Constants.REQUEST_COMM);
                // sign is SecureUtils.getSHA of the version value "2" followed by Constants.KEY,
                // so it has to change if version changes.
                formParams.put("sign", SecureUtils.getSHA("2" + Constants.KEY));

                if (!TextUtils.isEmpty(editInfo)) {
                    formParams.put("introduce", editInfo);
                }
                if (!TextUtils.isEmpty(neighborClubId)) {
                    formParams.put("workRoomId", neighborClubId);
                }
                try {
                    String result = PostFile.post(UrlConstants.fomatUrl("scNeighborGroupActionV36!openWorkRoom"), formParams, files);
                    // Only an answer with status 100 counts as success, another status fails; a null
                    // result sends no message, so the activity stays open.
                    if (result != null) {
                        try {
                            // Waits one second on the background thread before reporting.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // For example, {"status":100} sends 100 and runs setSuccess;
                        // {"status":105} sends 101; a missing status reads as 0 through optInt and
                        // also sends 101.
                        mhandler.sendEmptyMessage(new JSONObject(result).optInt("status") == 100 ? 100 : 101);
                    }
                } catch (Exception e) {
                    e.toString().equals("java.net.SocketTimeoutException");
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e2) {
                        e2.printStackTrace();
                    }
                    // Any exception, including a reply that is not JSON, reports 101 after a
                    // one-second wait.
                    mhandler.sendEmptyMessage(101);
                    e.printStackTrace();
                }
                return null;
            }

        };
        asyncTask.execute();
    }

    @Override
    protected boolean requestSuccess(JSONObject json, String actionName) {
        if (super.requestSuccess(json, actionName)) {
            try {
                // getString throws when status is missing; the exception is caught and the page
                // stays open. The status is compared as the text "100".
                String status = json.getString("status");
                if ("100".equals(status)) {
                    setSuccess();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Returns false in every case.
        return false;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, which is
     * the main thread, so handleMessage can touch the UI.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 成功
                case 100:
                    setSuccess();
                    break;
                case 101:
                    // On failure the page closes first, then the network error toast is shown.
                    finish();
                    ToastUtil.show(mContext, R.string.net_server_error);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Shared end of both submit paths: a success toast, a broadcast of action.refreshList for any
     * registered list to reload, then the page closes.
     */
    private void setSuccess() {
        ToastUtil.show(mContext, R.string.uama_mine_save_successfully);
        Intent intent = new Intent();
        intent.setAction("action.refreshList");
        sendBroadcast(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, and a cancelled picker that returns null data, leave filePath as it
        // was.
        if (requestCode == 999 && data != null) {
            List<String> paths = Matisse.obtainPathResult(data);
            if (CollectionUtils.hasData(paths)) {
                filePath = paths.get(0);
                write_room_bg2.setLocalfileImage(filePath);
            } else {
                // An empty selection clears filePath, so submit falls back to the text-only
                // request.
                filePath = null;
            }
        }
    }
}
