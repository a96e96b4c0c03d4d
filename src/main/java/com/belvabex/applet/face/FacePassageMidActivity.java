/*
 * Acts as the entry hop for face passage: it sets the title from the "title" extra, asks the
 * server for the owner's face record, and routes by the record's status. Status "0" leads to a
 * consent dialog; accepting it saves status "1" and repeats the query. Status "1" opens the
 * capture page when no image is stored, or the pass page with the stored image. The page finishes
 * itself when it routes onward or the user declines. auth() adds a real-name approval check ahead
 * of the same query.
 */
package com.belvabex.applet.face;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.applet.R;
import com.belvabex.applet.R2;
import com.belvabex.applet.face.bean.FaceInfo;
import com.belvabex.applet.face.service.FacePassageService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UMAlertDialog;

import retrofit2.Call;

/**
 * Describe:人脸识别-中转页
 */
@Route(path = "/applet/FacePassageMidActivity")
public class FacePassageMidActivity extends BaseActivity {

    /**
     * Filled by FacePassageMidActivity_ViewBinding from R.id.title_bar.
     */
    @BindView(R2.id.title_bar)
    TitleBar mTitleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.applet_face_passage_mid_activity;
    }

    @Override
    protected void initialized() {
        // An empty or missing extra falls back to the default title "人脸通行"; the extras themselves
        // are forwarded onward by judge().
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            mTitleBar.setTitle("人脸通行");
        } else {
            mTitleBar.setTitle(title);
        }
        request();
    }

    /**
     * Each call creates a fresh service and enqueues the request; only onSuccess is overridden, so
     * errors are handled by SimpleRetrofitCallback's own behaviour and the page stays open.
     */
    private void request() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(FacePassageService.class).getOwnerFaceInfo(), new SimpleRetrofitCallback<SimpleResp<FaceInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<FaceInfo>> call, SimpleResp<FaceInfo> resp) {
                super.onSuccess(call, resp);
                // A null response, null data, or a status other than "0" or "1" leaves the page as
                // it is without routing anywhere.
                if (resp != null && resp.getData() != null) {
                    if ("0".equals(resp.getData().getFace_status())) {
                        question();
                    } else if ("1".equals(resp.getData().getFace_status())) {
                        judge(resp.getData().getFace_image());
                    }
                }
            }
        });
    }

    /**
     * Routes on the stored image: an empty string opens FacePassageActivity with the original
     * extras, while a non-empty value such as a server URL opens the pass page with it as imageUrl
     * and http=true, so that page loads it remotely instead of as a file. Both branches finish
     * this page afterwards.
     */
    private void judge(String image) {
        if (TextUtils.isEmpty(image)) {
            ArouterUtils.startActivity("/applet/FacePassageActivity", getIntent().getExtras());
        } else {
            Bundle bundle = getIntent().getExtras();
            bundle.putString("imageUrl", image);
            bundle.putBoolean("http", true);
            ArouterUtils.startActivity("/applet/FacePassagePassActivity", bundle);
        }
        finish();
    }

    /**
     * The dialog is not cancelable, so the user must choose: refusing finishes the page, and
     * enabling saves status "1" and calls request() again so that the fresh record can take the
     * "1" branch into judge().
     */
    private void question() {
        new UMAlertDialog.UMBuilder(mContext)
                .setTitle("功能启用")
                .setMessage("是否启用人脸识别快速通行？\n注意：开启功能需要采集人脸信息。")
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(FacePassageService.class).saveOwnerFaceStatus("1"), new SimpleRetrofitCallback<SimpleResp<String>>() {
                            @Override
                            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> resp) {
                                super.onSuccess(call, resp);
                                request();
                            }
                        });
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Checks the cached user's real-name approval: 1 proceeds to request(), 0 shows a pending
     * notice that finishes the page, and any other value offers the authentication page or
     * finishes. With no current user nothing happens.
     */
    void auth() {
        UserInfo currentUser = DataConstants.getCurrentUser();
        if (currentUser != null) {
            int realNameStatus = currentUser.getRealnameApproveStatus();
            if (realNameStatus == 1) {
                request();
            } else if (realNameStatus == 0) {//审核中
                new UMAlertDialog.UMBuilder(mContext)
                        .setMessage(R.string.common_wait_real_authentication)
                        .setPositiveButton(R.string.common_i_know, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setCancelable(false)
                        .show();
            } else {//未认证
                new UMAlertDialog.UMBuilder(mContext)
                        .setTitle(R.string.common_wait_last_step)
                        .setMessage(R.string.common_need_authentication_first)
                        .setNegativeButton(R.string.common_forget_it, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setPositiveButton(R.string.common_certified, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens the authentication page and finishes this one rather than
                                // waiting for a result.
                                ArouterUtils.startActivity("/uama_main/AuthenticationActivity");
                                finish();
                            }
                        })
                        .setCancelable(false)
                        .show();
            }
        }
    }
}
