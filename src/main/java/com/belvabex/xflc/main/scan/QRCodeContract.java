/*
 * Contract of the owner QR code screen: QRCodeActivity implements View to show the code bitmap and
 * its text and to beep and vibrate, while the presenter draws the code, loads the text and door
 * info, and handles the connection released on destroy.
 */
package com.belvabex.xflc.main.scan;

import android.graphics.Bitmap;

import com.belvabex.common.base.BasePresenter;

public interface QRCodeContract {
    interface View {
        void refreshQRCode(Bitmap bitmap);

        void updateContent(String content);

        void playBeepSoundAndVibrate();
    }

    abstract class Presenter extends BasePresenter<View> {
        abstract void buildUpQRCode();

        abstract void establishLongConnection();

        abstract void releaseConnection();

        abstract void loadContent();

        abstract void loadQRCodeInfo();
    }
}
