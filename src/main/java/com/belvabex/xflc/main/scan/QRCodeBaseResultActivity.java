package com.belvabex.xflc.main.scan;

import com.belvabex.common.base.BaseActivity;

/**
 * A result page the owner QR code's long connection opens (QRCodePresenter.qRCodeResult): the
 * subclass reads the QRCodeResult under "data" in initialized() and fills its views in showView().
 */
public abstract class QRCodeBaseResultActivity extends BaseActivity {

    public abstract void showView();
}
