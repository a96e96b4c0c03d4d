/*
 * Shows a screenshot from the "path" extra in a small window at the right edge, offering share or
 * feedback. A Timer started in onCreate finishes the activity after TIMEOUT milliseconds unless
 * one of those actions stops it first. Share builds a ShareDialog from the decoded image; each of
 * its callbacks shows a toast and finishes. Feedback opens WriteOfferActivity with the same path
 * and then finishes. onDestroy stops the timer, so the timer never outlives the activity.
 */
package com.belvabex.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.utils.ImageLoader;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.setting.R;
import com.belvabex.setting.R2;

import java.util.Timer;
import java.util.TimerTask;

import uama.share.ShareDialog;
import uama.share.UamaShare;
import uama.share.callback.UamaShareCallback;

@Route(path = "/setting/ScreenshotActivity")
public class ScreenshotActivity extends Activity {

    @BindView(R2.id.img_screenshot)
    SimpleDraweeView imgScreenshot;

    private String mPath;
    /**
     * 5000 ms, the time after which the screenshot window closes on its own.
     */
    private static final int TIMEOUT = 5 * 1000;
    private Timer mTimer;
    private Activity activity;
    private ShareDialog shareDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_screenshot_activity);
        ButterKnife.bind(this);
        activity = this;

        // Sizing the window to its content and anchoring it right makes the screen a side panel
        // rather than a full-screen page.
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.RIGHT);

        mPath = getIntent().getStringExtra("path");
        ImageLoader.getInstance().load(imgScreenshot, mPath);

        startTimer();

        LotuseeAndUmengUtils.onV40Event(this, "screenshot_operation");
    }

    @OnClick({R2.id.tv_share, R2.id.tv_feedback})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_share) {
            handleShare();
            LotuseeAndUmengUtils.onV40Event(this, "screenshot_share");
        } else if (id == R.id.tv_feedback) {
            handleFeedback();
            LotuseeAndUmengUtils.onV40Event(this, "screenshot_feedback_click");
        }
    }

    /**
     * 开始计时
     */
    private void startTimer() {
        mTimer = new Timer();
        // The task runs on the Timer's own thread, not the main thread, and calls finish directly.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                finish();
            }
        }, TIMEOUT);
    }

    /**
     * 关闭计时器
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void handleShare() {
        // The bitmap is decoded from mPath only when sharing, and the same object serves as both
        // the share image and the SMS attachment.
        Bitmap mBitmap = ImageUtils.getImage(mPath);

        shareDialog = new ShareDialog(activity)
                .setShareChannels(4369)
                .setBitmap(mBitmap)
                .setSmsAttachment(mBitmap);
        shareDialog.setCallback(new UamaShareCallback() {
            @Override
            public void onShareSuccess(int shareChannel) {
                Toast.makeText(activity, R.string.share_success, Toast.LENGTH_SHORT).show();
                activity.finish();
            }

            @Override
            public void onShareError(int shareChannel, int errorCode) {
                Toast.makeText(activity, R.string.share_error, Toast.LENGTH_SHORT).show();
                activity.finish();
            }

            @Override
            public void onShareCanceled(int shareChannel) {
                // A cancel uses the share_error text, the same as a failure, and also closes the
                // screen.
                Toast.makeText(activity, R.string.share_error, Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        });
        shareDialog.show();

        // The timer is stopped once the dialog is shown, so the screen stays open while the user
        // picks a channel. It then closes only through a share callback.
        stopTimer();
    }

    private void handleFeedback() {
        Intent intent = new Intent();
        intent.setClass(this, WriteOfferActivity.class);
        intent.putExtra("path", mPath);
        startActivity(intent);

        // The timer is stopped before finishing, so the scheduled task cannot call finish a second
        // time.
        stopTimer();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from share channels that return through this activity are passed on to
        // UamaShare.
        UamaShare.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here covers exits the buttons did not handle, such as back or the system
        // closing the activity.
        stopTimer();
        super.onDestroy();
    }

}
