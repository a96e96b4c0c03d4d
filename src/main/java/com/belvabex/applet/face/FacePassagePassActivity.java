/*
 * Shows the face photo after a successful capture or for an already stored face, and lets the
 * owner turn face passage off or list linked door devices. The photo comes from the "imageUrl"
 * extra: it is loaded as a remote URL when "http" is true and as a local file path otherwise. The
 * title bar's right text opens a confirmation whose accept button calls close(), which saves
 * status "0" and finishes the page on success. Tapping the open-door-access text fetches door
 * names and shows them in a dialog, or shows a toast when none are linked.
 */
package com.belvabex.applet.face;

import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.applet.R;
import com.belvabex.applet.face.service.FacePassageService;
import com.belvabex.common.utils.CommonUtils;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.view.UMAlertDialog;

import java.io.File;
import java.util.List;

import retrofit2.Call;

/**
 * Describe:人脸识别-采集通过页面
 */
@Route(path = "/applet/FacePassagePassActivity")
public class FacePassagePassActivity extends BaseFacePassageActivity implements View.OnClickListener {

    private LinearLayout layout_open_door_access;
    private TextView tv_open_door_access;
    @Override
    protected int getLayoutId() {
        return R.layout.applet_face_passage_pass_activity;
    }

    @Override
    protected void initialized() {
        mTitleBar.rightTv.setText("关闭功能");
        mTitleBar.rightTv.setVisibility(View.VISIBLE);
        mTitleBar.rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not cancelable: cancel only dismisses the dialog, and confirm calls close().
                new UMAlertDialog.UMBuilder(mContext)
                        .setMessage("确认关闭功能？关闭后将无法通过刷脸快速通行。")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                close();
                            }
                        })
                        .setCancelable(false)
                        .show();
            }
        });
        String imageUrl = getIntent().getStringExtra("imageUrl");
        boolean isHttp = getIntent().getBooleanExtra("http", false);
        // FacePassageMidActivity sets http=true along with the server's stored image; without the
        // flag, imageUrl must be a local path, and a missing imageUrl then makes new File throw.
        if (isHttp) {
            mFacePhotoView.setImage(imageUrl);
        } else {
            mFacePhotoView.setImage(Uri.fromFile(new File(imageUrl)));
        }
        // Looked up with findViewById instead of binding; the container is made visible here, and
        // the text view is the one click target that onClick acts on.
        layout_open_door_access = (LinearLayout) findViewById(R.id.layout_open_door_access);
        tv_open_door_access = (TextView) findViewById(R.id.tv_open_door_access);
        layout_open_door_access.setVisibility(View.VISIBLE);
        tv_open_door_access.setOnClickListener(this);
    }

    /**
     * Each tap queries the server again; the list is not kept between taps.
     */
    private void isVisibleTips() {
        //开门权限
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(FacePassageService.class).getFaceDoorNameList(), new SimpleRetrofitCallback<SimpleListResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<String>> call, SimpleListResp<String> resp) {
                super.onSuccess(call, resp);
                List<String> data = resp.getData();
                // When CommonUtils.isEmpty reports no door names, the method only shows a toast
                // and returns, so the dialog appears only when there is something to list.
                if (CommonUtils.isEmpty(data)) {
                    Toast.makeText(FacePassagePassActivity.this, "尚未关联人脸门禁设备", Toast.LENGTH_SHORT).show();
                    return;
                }
                MessageDialog.showOPenDoorAccessDialog(FacePassagePassActivity.this, data);
            }

            @Override
            public void onError(Call<SimpleListResp<String>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
            }

            @Override
            public void onEnd(Call<SimpleListResp<String>> call) {
                super.onEnd(call);
            }
        });
    }

    /**
     * Saving status "0" turns the feature off on the server; the page shows a toast and finishes
     * only on success, so on failure it stays open.
     */
    private void close() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(FacePassageService.class).saveOwnerFaceStatus("0"), new SimpleRetrofitCallback<SimpleResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> resp) {
                super.onSuccess(call, resp);
                ToastUtil.show(mContext, "关闭成功");
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_open_door_access) {
            //查看关联
            isVisibleTips();
        }
    }
}
