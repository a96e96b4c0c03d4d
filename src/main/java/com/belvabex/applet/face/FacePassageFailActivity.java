/*
 * Shows the failed-capture screen by loading the "imageUrl" extra, read as a local file path, into
 * the face photo view inherited from BaseFacePassageActivity.
 */
package com.belvabex.applet.face;

import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.applet.R;

import java.io.File;

/**
 * Describe:人脸识别-采集失败页面
 */
@Route(path = "/applet/FacePassageFailActivity")
public class FacePassageFailActivity extends BaseFacePassageActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.applet_face_passage_fail_activity;
    }

    @Override
    protected void initialized() {
        String imageUrl = getIntent().getStringExtra("imageUrl");
        // A missing "imageUrl" extra passes null to new File, which throws.
        mFacePhotoView.setImage(Uri.fromFile(new File(imageUrl)));
    }

}
