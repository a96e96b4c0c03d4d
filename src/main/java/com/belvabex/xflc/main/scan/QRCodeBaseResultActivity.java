package com.belvabex.xflc.main.scan;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.belvabex.common.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A result page the owner QR code's long connection opens (QRCodePresenter.qRCodeResult): the
 * subclass reads the QRCodeResult under "data" in initialized() and fills its views in showView().
 * The next result closes it, so one result page shows at a time.
 */
public abstract class QRCodeBaseResultActivity extends BaseActivity {

    public abstract void showView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultPageCallback(QRCodeEvent.QRCodeResultPage event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
