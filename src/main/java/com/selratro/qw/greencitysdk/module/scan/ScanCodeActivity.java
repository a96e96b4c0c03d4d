/*
 * Runs a camera QR scan screen that turns a decoded code into a payment flow. The scan library
 * hands each decoded string to handleResult; a non-empty string goes to the scan-code-pay service,
 * whose reply gives a code type and a merchant id, and the merchant id is then used to fetch
 * payment details that, with the card data passed in at start, open ScanPayActivity. Errors and
 * unsuccessful replies restart the camera preview so the user can scan again. The activity listens
 * on the default EventBus for a TextValue event and closes itself when one arrives.
 */
package com.selratro.qw.greencitysdk.module.scan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.base.BaseObserver2;
import com.selratro.qw.greencitysdk.entity.CardDetail;
import com.selratro.qw.greencitysdk.http.request.pay.ScanCodePayRequest;
import com.selratro.qw.greencitysdk.http.request.pay.SweepPayDetailRequest;
import com.selratro.qw.greencitysdk.http.response.pay.ScanCodePayResponse;
import com.selratro.qw.greencitysdk.http.response.pay.SweepPayDetailResponse;
import com.selratro.qw.greencitysdk.http.service.IBankService;
import com.selratro.qw.greencitysdk.text.TextValue;
import com.selratro.qw.greencitysdk.utils.ToastUtil;

import io.github.xudaojie.qrcodelib.CaptureActivity;
import io.github.xudaojie.qrcodelib.zxing.view.ViewfinderView;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanCodeActivity extends CaptureActivity {

    /**
     * Bank card list forwarded unchanged to ScanPayActivity; initView overwrites this initial list
     * with the intent extra.
     */
    private List<CardDetail> cardDetails = new ArrayList<>();
    /**
     * Card id from the intent; its last four characters become the tail number passed downstream.
     */
    private String cardId;
    private String brandName;

    /**
     * Packs the card id, brand name and card list under the keys initView reads back, so both must
     * change together. The list goes in as a Serializable, so the caller's List implementation
     * must itself be serializable, as ArrayList is.
     */
    public static void start(Context context, String cardId, String brandName, List<CardDetail> list) {
        Intent starter = new Intent(context, ScanCodeActivity.class);
        starter.putExtra("key_card_id", cardId);
        starter.putExtra("key_brand_name", brandName);
        starter.putExtra("key_card_details", (Serializable) list);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {

        // Window features must be requested before setContentView or Android throws, so these two
        // calls stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_scan_code);

        // The cast assumes the extra is an ArrayList, which holds when the activity is opened
        // through start with one.
        cardDetails = (ArrayList<CardDetail>) getIntent().getSerializableExtra("key_card_details");
        cardId = getIntent().getStringExtra("key_card_id");
        brandName = getIntent().getStringExtra("key_brand_name");

        ImageView imageView = (ImageView) findViewById(R.id.back_ibtn);
        imageView.setOnClickListener(ScanCodeClickListener.create(this));

        // Hands the layout's viewfinder overlay to the scan library.
        setViewfinderView((ViewfinderView) findViewById(R.id.viewfinder_view));

        // Registered here and unregistered in onDestroy; the pair must stay balanced or the bus
        // keeps a reference to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread for any TextValue posted on the default bus, such as the one the
     * recharge success screen posts, so ending that screen also closes the scanner behind it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJDChongZhiSuccessEvent(TextValue textValue) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by the scan library with each decoded string.
     */
    @Override
    protected void handleResult(String resultString) {
        // 处理结果
        Log.e("", "resultString:" + resultString);
        handleScanCode(resultString);
    }

    /**
     * Null or empty results restart the preview so scanning continues; anything else goes to the
     * pay service.
     */
    public void handleScanCode(String resultString) {
        if (!TextUtils.isEmpty(resultString)) {
            requestScanCodePay(resultString);
        } else {
            restartPreview();
        }
    }

    public void requestScanCodePay(String resultString) {
        ScanCodePayRequest request = new ScanCodePayRequest();
        request.setQrCode(resultString);
        // The request runs on an io thread and the reply arrives on the main thread, which the
        // toasts and activity start in the handlers need.
        IBankService.INSTANCE.scanCodePay(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver2<ScanCodePayResponse>() {

                    @Override
                    public void onError(Throwable e) {
                        restartPreview();   // 扫码错误继续开启预览
                    }

                    @Override
                    public void handleComplete() {

                    }

                    @Override
                    public void onNext(ScanCodePayResponse response) {
                        handlePayResponse(response);
                    }
                });
    }

    public void handlePayResponse(ScanCodePayResponse response) {
        // Three outcomes: an unsuccessful head shows the server's message and restarts the
        // preview; a successful head with no code type shows the interface error toast and returns
        // without restarting; otherwise the type picks the next step.
        if (response.getHead().isSuccessful()) {
            String qrCodeType = response.getMessage().getQrcodeType();

            // 未返回二维码类型时提示接口错误
            if (TextUtils.isEmpty(qrCodeType)) {
                ToastUtil.showLong(ScanCodeActivity.this, getResources().getString(R.string.interface_error));
                return;
            }

            // Only the single listed type leads on to the detail request with the returned
            // merchant id; every other type shows the interface error toast.
            switch (qrCodeType) {
                case "":
                    String merId = response.getMessage().getMerId();
                    requestSweepPayDetail(merId);
                    break;
                default:
                    ToastUtil.showLong(ScanCodeActivity.this, getResources().getString(R.string.interface_error));
                    break;
            }
        } else {
            ToastUtil.showLong(ScanCodeActivity.this, response.getHead().getRetInfo());
            restartPreview();
        }
    }

    /**
     * merId is final because the anonymous observer below reads it when building the bundle.
     * Unlike the pay request this uses a plain Observer, so its onSubscribe and onComplete are
     * spelled out empty.
     */
    private void requestSweepPayDetail(final String merId) {
        SweepPayDetailRequest request = new SweepPayDetailRequest();
        request.setMerId(merId);
        IBankService.INSTANCE.getSweepPayDetail(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SweepPayDetailResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        restartPreview();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SweepPayDetailResponse response) {
                        handleSweepPayDetail(response);
                    }

                    public void handleSweepPayDetail(SweepPayDetailResponse response) {
                        // On success, forwards the merchant, the card data given at start and the
                        // reply's card list to ScanPayActivity; on failure, shows the server
                        // message and restarts the preview.
                        if (response.getHead().isSuccessful()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("merId", merId);
                            bundle.putString("merName", response.getMessage().getMerName());

                            response.getMessage().getDefaultCard();

                            // The default card id is the one passed in at start, not a value taken
                            // from the reply.
                            bundle.putString("defaultCardId", cardId);
                            bundle.putString("cardBrandName", brandName);
                            // Keeps the last four characters, e.g. a cardId of 1234567890 gives a
                            // tailNum of 7890.
                            bundle.putString("tailNum", cardId.substring(cardId.length() - 4));
                            bundle.putSerializable("cardDetailList", (Serializable) cardDetails);        // 银行卡列表
                            bundle.putSerializable("cardList", (Serializable) response.getMessage().getCardList());    // 优惠券实体列表

                            Intent intent = new Intent(ScanCodeActivity.this, ScanPayActivity.class);
                            intent.putExtras(bundle);
                            // The scanner stays open beneath ScanPayActivity and is closed later
                            // by the TextValue event handler.
                            startActivity(intent);
                        } else {
                            ToastUtil.showLong(ScanCodeActivity.this, response.getHead().getRetInfo());
                            restartPreview();
                        }
                    }
                });
    }
}
