/*
 * Builds the door-access QR code shown to the user and reacts to pushes arriving over a WebSocket
 * long connection. Door info from loadQRCodeInfo is kept in PreferenceUtils; each rebuild reads it
 * there, asks the server for its time, fills that time and the network status into the stored
 * template, optionally encrypts it, and hands the rendered bitmap to the view. The constructor
 * opens the connection with the login token, and releaseConnection hands it back. Pushes either
 * trigger a rebuild or open one of the result activities with the parsed result under the bundle
 * key "data".
 */
package com.belvabex.xflc.main.scan;

import org.greenrobot.eventbus.EventBus;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.uama.longconnmanager.LMLongConnManager;
import cn.com.uama.longconnmanager.WSConnection;
import cn.com.uama.longconnmanager.WSMessage;
import cn.com.uama.longconnmanager.WSMessageCode;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.huawei.hms.ml.scan.HmsScan;
import com.braberel.R;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.entity.QRCodeDoorInfo;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.QRCodeUtils;
import com.belvabex.xflc.main.scan.bean.QRCodeRefresh;
import com.belvabex.xflc.main.scan.bean.QRCodeResult;
import com.videogo.util.ConnectionDetector;
import com.wi.share.scan.GenerateCodeHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import retrofit2.Call;

public class QRCodePresenter extends QRCodeContract.Presenter {

    /**
     * Status of a successful push; calling equals on this constant means a null status counts as a
     * failure.
     */
    private final String SUCCESS_STATUS = "100";

    /**
     * Opened in the constructor and kept so that releaseConnection returns that same connection.
     */
    private WSConnection wsConnection;
    private String token;

    /**
     * Opens the long connection immediately, so pushes can arrive as soon as the presenter exists.
     */
    public QRCodePresenter(String token) {
        this.token = token;
        establishLongConnection();
    }

    /**
     * Does nothing until door info is stored. The network status is sampled here, before the async
     * server-time request, and the prefix and template are captured now for that request's
     * callback.
     */
    @Override
    void buildUpQRCode() {
        String internetStatus = networkStatus();
        if (null != PreferenceUtils.getQRCodeDoorInfo()) {
            String qrCodePrefix = PreferenceUtils.getQRCodeDoorInfo().getQrCodePrefix();
            String qrCodeContent = PreferenceUtils.getQRCodeDoorInfo().getQrCodeContent();
            getServeTime(internetStatus, qrCodePrefix, qrCodeContent);
        }
    }

    /**
     * String.replace swaps every literal "timestamp" for the time text and every "auth" for the
     * network flag, so a template "t=timestamp&a=auth" built while offline becomes "t=<time>&a=1".
     * A prefix containing "&E" sends the filled command through QRCodeUtils.encrypt; otherwise the
     * command is appended as is.
     */
    private void buildUpQRCode(String inernetStatus, String qrCodePrefix, String qrCodeContent, String timeStamp) {
        String cmd = qrCodeContent.replace("timestamp", timeStamp).replace("auth", inernetStatus);
        String code = qrCodePrefix + (qrCodePrefix.contains("&E") ? QRCodeUtils.encrypt(cmd) : cmd);
        handlerCode(code);
    }

    //联网状态
    private String networkStatus() {
        // Returned as text because it is substituted straight into the template's "auth"
        // placeholder.
        if (!ConnectionDetector.isNetworkAvailable(mContext)) { //正常为0  离线为1
            return "1";
        } else {
            return "0";
        }
    }

    private String getNumbers() {
        String numbers = "";
        if (PreferenceUtils.getQRCodeDoorInfo() == null || TextUtils.isEmpty(PreferenceUtils.getQRCodeDoorInfo().getIntelligentDoorDeviceNumbers())) {
            numbers = "";
        } else {
            numbers = PreferenceUtils.getQRCodeDoorInfo().getIntelligentDoorDeviceNumbers();
        }
        return numbers;
    }

    private String getFloors() {
        String numbers = "";
        if (PreferenceUtils.getQRCodeDoorInfo() == null || TextUtils.isEmpty(PreferenceUtils.getQRCodeDoorInfo().getIntelligentDoorDeviceFloor())) {
            numbers = "";
        } else {
            numbers = PreferenceUtils.getQRCodeDoorInfo().getIntelligentDoorDeviceFloor();
        }
        return numbers;
    }

    //获取生成二维码时间
    private void getServeTime(String inernetStatus, String qrCodePrefix, String qrCodeContent) {
        // Every outcome ends in exactly one rebuild. A numeric data value is taken as epoch
        // milliseconds and formatted as yyyyMMddHHmmss in the device's time zone. Null data, a
        // non-numeric value or a failed request all fall back to the device clock through getTime.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class).getServerTime(), new SimpleRetrofitCallback<SimpleResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                super.onSuccess(call, response);
                if (response.getData() != null) {
                    String timeStamp;
                    try {
                        DateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                        long currentTimeMillis = Long.parseLong(response.getData());
                        timeStamp = formatter.format(currentTimeMillis);
                    } catch (Exception e) {
                        timeStamp = getTime();
                    }
                    buildUpQRCode(inernetStatus, qrCodePrefix, qrCodeContent, timeStamp);
                } else {
                    String timeStamp = getTime();
                    buildUpQRCode(inernetStatus, qrCodePrefix, qrCodeContent, timeStamp);
                }
            }

            @Override
            public void onError(Call<SimpleResp<String>> call, String errCode, String errMsg) {
                super.onError(call, errCode, errMsg);
                String timeStamp = getTime();
                buildUpQRCode(inernetStatus, qrCodePrefix, qrCodeContent, timeStamp);
            }
        });
    }

    /**
     * Returns an empty string only if formatting throws; in that case the "timestamp" placeholder
     * is replaced with nothing.
     */
    private String getTime() {
        String timeStamp = "";
        try {
            DateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            long timestamp = System.currentTimeMillis();
            timeStamp = formatter.format(timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStamp;
    }

    //获取用户唯一编号
    private String getUserCode() {
        String userCode = "";
        if (PreferenceUtils.getQRCodeDoorInfo() == null || TextUtils.isEmpty(PreferenceUtils.getQRCodeDoorInfo().getUserCode())) {
            userCode = "";
        } else {
            userCode = PreferenceUtils.getQRCodeDoorInfo().getUserCode();
        }
        return userCode;
    }

    //处理二维码
    private void handlerCode(String code) {
        // The pass_code_size dimension gives the side length in pixels, used for both width and
        // height so the code is square.
        int w = mContext.getResources().getDimensionPixelSize(R.dimen.pass_code_size);
        int h = w;
        Bitmap bitmap = GenerateCodeHelper.generateCode(mContext, HmsScan.QRCODE_SCAN_TYPE, code, w, h);
        // A null bitmap means rendering failed: the user gets a toast and the view keeps whatever
        // code it showed before.
        if (bitmap != null) {
            getView().refreshQRCode(bitmap);
        } else {
            ToastUtil.show(mContext, R.string.my_qr_code_error);
        }
    }

    @Override
    void establishLongConnection() {
        // The long connection lives on the app's server, under "socket".
        String url = AppUtils.getInstance().getConfig().baseUrl.replaceFirst("^http", "ws") + "socket";
        wsConnection = LMLongConnManager.newConnection(url, token, new WSConnection.SimpleWSListener() {

            @Override
            public void onMessage(WSConnection connection, WSMessage<String> message) {
                // Codes that WSMessageCode cannot parse are dropped. Only the business code
                // selects a handler: 1 goes to the result flow, 2 to a refresh, and any other
                // value is ignored.
                WSMessageCode messageCode = WSMessageCode.parse(message.getCode());
                if (messageCode != null) {
                    int businessType = messageCode.getBusinessType();
                    int businessCode = messageCode.getBusinessCode();
                    int messageType = messageCode.getMessageType();
                    if (businessCode == 1) {
                        qRCodeResult(connection, message);
                    } else if (businessCode == 2) {
                        qRCodeRefresh(connection, message);
                    }
                }
            }
        });
    }

    @Override
    void releaseConnection() {
        LMLongConnManager.releaseConnection(wsConnection);
    }

    /**
     * Requests descriptive text with the fixed key "132" and shows the data's toString; null data
     * leaves the view unchanged.
     */
    @Override
    void loadContent() {
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(ServiceService.class).querySubDescribe("132"),
                new SimpleRetrofitCallback<SimpleResp>() {
                    @Override
                    public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                        super.onSuccess(call, response);
                        if (response.getData() != null) {
                            getView().updateContent(response.getData().toString());
                        }
                    }
                });
    }

    /**
     * The info is saved before buildUpQRCode runs because that method reads it only from
     * PreferenceUtils and would otherwise do nothing. Null data skips both steps.
     */
    @Override
    void loadQRCodeInfo() {
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(ServiceService.class).getUserOpenDoorQRCodeKey(),
                new SimpleRetrofitCallback<SimpleResp<QRCodeDoorInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<QRCodeDoorInfo>> call, SimpleResp<QRCodeDoorInfo> response) {
                        super.onSuccess(call, response);
                        if (response.getData() != null) {
                            PreferenceUtils.setQRCodeDoorInfo(response.getData());
                            buildUpQRCode();
                        }
                    }
                });
    }

    //后台通知刷新，重新生成二维码
    private void qRCodeRefresh(WSConnection connection, WSMessage<String> message) {
        // Only successful refresh pushes act. Both branches rebuild the code, and a flag of 1 also
        // plays the beep and vibration first.
        if (SUCCESS_STATUS.equals(message.getStatus())) {
            QRCodeRefresh result = connection.parseBody(message.getBody(), QRCodeRefresh.class);
            if (result.getRefresh() == 1) {
                getView().playBeepSoundAndVibrate();
                buildUpQRCode();
            } else {
                buildUpQRCode();
            }
        }
    }

    //收到推送的消息，按type跳转到对应的结果页面
    private void qRCodeResult(WSConnection connection, WSMessage<String> message) {
        // A failed result push rebuilds the code instead of opening a result page.
        if (!SUCCESS_STATUS.equals(message.getStatus())) {
            buildUpQRCode();
            return;
        }
        QRCodeResult mBean = connection.parseBody(message.getBody(), QRCodeResult.class);
        if(mBean != null) {
            // Posted for every parsed result, before navigation, and even when the type matches no
            // route below.
            EventBus.getDefault().post(new QRCodeEvent.QRCodeResultPage());
            int type = mBean.getType();
            Bundle bundle = new Bundle();
            // QRCodeResultActivity, QRCodeResultBorrowActivity and QRCodeResultDepositActivity
            // read the result back with getParcelableExtra under this key.
            bundle.putParcelable("data", mBean);
            // Types 1 to 5 each open one result screen by route path; any other type opens
            // nothing.
            if (type == 1) {
                //活动签到，跳到签到结果页面
                ArouterUtils.startActivity("/uama_main/QRCodeResultActivity", bundle);
            } else if (type == 2) {
                //快递，跳到快递页面
                ArouterUtils.startActivity("/uama_main/QRCodeResultExpressActivity", bundle);
            } else if (type == 3) {
                //寄存，跳到寄存页面
                ArouterUtils.startActivity("/uama_main/QRCodeResultDepositActivity", bundle);
            } else if (type == 4) {
                //物品借用，跳到借用页面
                ArouterUtils.startActivity("/uama_main/QRCodeResultBorrowActivity", bundle);
            } else if(type == 5){
                //物品出门，跳到出门页面
                ArouterUtils.startActivity("/uama_main/QRCodeResultThingsOutActivity", bundle);
            }
        }
    }

}
