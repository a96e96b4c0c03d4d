// Stand-in for Baidu OCR (Android SDK, not served by any registry): recognition runs on Baidu's cloud, which
// cannot be reached from this build. A request whose image file is missing fails with an image error, any
// other with a service error; both answer through OnResultListener.onError.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

import java.io.File;

public class OCR {
    /** The image file cannot be read. */
    private static final int ERROR_IMAGE_FILE = 1;
    /** The recognition service is not reachable. */
    private static final int ERROR_SERVICE_UNAVAILABLE = 2;

    private static OCR instance;

    private final Context context;

    private OCR(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR(context);
        }
        return instance;
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        listener.onError(failure(params == null ? null : params.getImageFile()));
    }

    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        listener.onError(failure(params == null ? null : params.getImageFile()));
    }

    private static OCRError failure(File image) {
        if (image == null || !image.isFile() || !image.canRead()) {
            return new OCRError(ERROR_IMAGE_FILE, "image file not readable: " + image);
        }
        return new OCRError(ERROR_SERVICE_UNAVAILABLE, "OCR service not reachable");
    }
}
