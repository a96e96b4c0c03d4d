/*
 * Routed screen that crops an image. It reads a source path and a request tag from the Intent and
 * loads the image into the clip view. On confirm it clips on a background thread after the storage
 * permissions are granted. The result is written as a PNG under the crop folder, and a
 * CropImageEvent carrying that path and the tag is posted on EventBus before the screen closes.
 * The tag is sent back unchanged, so a receiver can tell which request the result answers.
 */
package com.belvabex.common.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.listener.SuccessOrFailListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.belvabex.common.R;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.utils.FileUtil;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.image_crop.ClipImageLayout;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/uama_common/ImageCropActivity")
public class ImageCropActivity extends BaseActivity {

    public static final String PATH = "PATH";
    public static final String REQUEST_TAG = "tag";

    private TitleBar titleBar;
    private ClipImageLayout myCropView;

    private String path;
    private String tag;
    /**
     * Fixed once per activity instance from the clock at creation, so each crop screen writes one
     * file name.
     */
    private final String cropImageName = System.currentTimeMillis() + ".png";
    /**
     * Must match the folder and name given to saveBitmap in saveCroppedPic, because the event
     * reports this path rather than anything returned by the save.
     */
    private final String cropImagePath = Constants.cropFilePath + File.separator + cropImageName;


    /**
     * Holds whether the clip view accepted the source path; while false, confirm only shows a
     * toast.
     */
    private boolean setViewOk = false;

    @Override
    protected int getLayoutId() {
        return R.layout.image_crop_activity;
    }

    @Override
    protected void initialized() {
        path = getIntent().getStringExtra(PATH);
        tag = getIntent().getStringExtra(REQUEST_TAG);
        titleBar = (TitleBar) findViewById(R.id.tb_crop_activity);
        myCropView = (ClipImageLayout) findViewById(R.id.my_crop_view);

        titleBar.rightTv.setText(R.string.common_confirm);
        titleBar.rightTv.setTextColor(ContextCompat.getColor(this, R.color.common_color_main));

        setViewOk = myCropView.setImagePath(path);

        titleBar.rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!setViewOk) {
                    ToastUtil.show(mContext, R.string.common_select_picture_failed);
                    return;
                }
                // Disabled before the work starts so repeated taps do not start several clip
                // threads; it is re-enabled only when the storage permission is refused, since
                // otherwise the activity finishes.
                titleBar.rightTv.setClickable(false);
                ProgressDialogUtils.showProgress(ImageCropActivity.this, getString(R.string.common_in_deal), false);
                // Clipping and writing the file happen off the main thread while the progress
                // dialog stays up.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PermissionUtils.checkPermission(mContext, new SuccessOrFailListener() {
                            @Override
                            public void success() {
                                final Bitmap bitmap = myCropView.clip();
                                saveCroppedPic(bitmap);
                            }

                            @Override
                            public void fail() {
                                ProgressDialogUtils.cancelProgress();
                                titleBar.rightTv.setClickable(true);
                                PermissionUtils.rejectPermissionTip(mContext, "");
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                }).start();
            }
        });
    }


    /**
     * Creates the crop folder if needed, writes the bitmap, posts the event with path and tag,
     * then closes the dialog and finishes. Subscribers therefore get the path before this screen
     * goes away.
     */
    private void saveCroppedPic(Bitmap mBitmap) {
        File fileDir = new File(Constants.cropFilePath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        FileUtil.saveBitmap(mBitmap, Constants.cropFilePath, cropImageName);

        CropImageEvent cropImageEvent = new CropImageEvent();
        cropImageEvent.path = cropImagePath;
        cropImageEvent.tag = tag;
        EventBus.getDefault().post(cropImageEvent);

        ProgressDialogUtils.cancelProgress();

        finish();
    }

}
