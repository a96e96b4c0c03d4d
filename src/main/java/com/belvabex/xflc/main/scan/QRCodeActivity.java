package com.belvabex.xflc.main.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.xflc.main.scan.di.DaggerQRCodeComponent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * My universal owner QR code (door pass): the code is built from the door info the server hands out
 * and rebuilt when the long connection asks for it; a reader's scan result opens its result page.
 */
public class QRCodeActivity extends MBaseActivity<QRCodeContract.View, QRCodePresenter> implements QRCodeContract.View {

    private ImageView qrCodeImg;
    private TextView contentTv;
    private ToneGenerator toneGenerator;

    @Override
    protected int getLayoutId() {
        return R.layout.main_qr_code_activity;
    }

    @Override
    protected void initInject() {
        DaggerQRCodeComponent.builder().appComponent(AppUtils.getAppComponent()).build().inject(this);
    }

    @Override
    protected void initialized() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        String title = getIntent().getStringExtra("title");
        titleBar.setTitle(title == null || title.isEmpty() ? getString(R.string.my_qr_code_hint) : title);
        qrCodeImg = findViewById(R.id.qr_code_img);
        contentTv = findViewById(R.id.qr_code_content);
        // The cached door info draws a code at once; the server's door info replaces it.
        mPresenter.buildUpQRCode();
        mPresenter.loadQRCodeInfo();
        mPresenter.loadContent();
        EventBus.getDefault().register(this);
    }

    /** A reader used the code: a new one replaces it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultPageCallback(QRCodeEvent.QRCodeResultPage event) {
        mPresenter.buildUpQRCode();
    }

    @Override
    public void refreshQRCode(Bitmap bitmap) {
        qrCodeImg.setImageBitmap(bitmap);
    }

    @Override
    public void updateContent(String content) {
        contentTv.setText(content);
    }

    @Override
    public void playBeepSoundAndVibrate() {
        if (toneGenerator == null) {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
        }
        toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 200);
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.releaseConnection();
        }
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
        super.onDestroy();
    }
}
