/*
 * Implements the card-side operations of IVirtualCard as a lazily created singleton. It decodes a
 * merchant QR code through a remote scanMerInit call and produces a card-check QR string from
 * stored card data and the user's secure element. It also signs trade MACs for the pay, touch and
 * recharge flows, and requests a refund QR code. Every operation builds its identity pack path
 * from ParamsUtils' external user id and the card id, and the signing paths report failure when
 * SDKUser.getUserSe() returns null. The asynchronous operations return Observables that do nothing
 * until subscribed, while the MAC methods run synchronously on the calling thread.
 */
package com.selratro.virtualcard;

import android.text.TextUtils;
import android.util.Log;

import com.selratro.ccks.SE;
import com.selratro.ccks.enums.TradeEnum;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.certificate.COFactory;
import com.selratro.certificate.ICredentialsOperator;
import com.selratro.pos.entities.enums.StandardsEnum;
import com.selratro.certificate.pos.exceptions.SoftCredentialsException;
import com.selratro.virtualcard.bean.VirtualCardBean;
import com.selratro.virtualcard.bean.VirtualCardBeanDao;
import com.selratro.virtualcard.http.request.RefundQrCodeRequest;
import com.selratro.virtualcard.http.request.ScanMerInitRequest;
import com.selratro.virtualcard.http.response.RefundQrCodeResponse;
import com.selratro.virtualcard.http.response.ScanMerInitResponse;
import com.selratro.virtualcard.http.service.ITransService;
import com.selratro.virtualcard.utils.DatabaseHelper;
import com.selratro.virtualcard.utils.FileUtils;
import com.selratro.virtualcard.utils.ParamsUtils;
import com.selratro.virtualcard.utils.QrCodeUtils;
import com.selratro.virtualcard.utils.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class VirtualCard extends Result implements IVirtualCard {

    /**
     * Written once under the class lock in getSingleton(); volatile makes the fully constructed
     * instance visible to threads that read it outside the lock.
     */
    private static volatile VirtualCard singleton;
    private VirtualCard() {}

    /**
     * Double-checked locking: the unlocked null test skips synchronization after the first call,
     * and the second test inside the lock stops two racing first callers from each creating an
     * instance.
     */
    static VirtualCard getSingleton() {
        if (singleton == null) {
            synchronized (VirtualCard.class) {
                if (singleton == null) {
                    singleton = new VirtualCard();
                }
            }
        }
        return singleton;
    }

    /**
     * 解交卡商户二维码，返回MerInfo
     */
    @Override
    public Observable<MerInfo> decodeMerQrCode(final String QRcode, final String cardId) {
        Log.i("savelog","decodeMerQrCode:"+QRcode);
        // A code must be longer than the six-character header, so a code of exactly six characters
        // is rejected because its body would be empty. A null QRcode throws here instead of
        // producing the error Observable.
        if (QRcode.length() <= 6) {
            return error("S004", "商户二维码不匹配");
        }
        // For example "0100101234" splits into the header "010010" and the body "1234", and only
        // the body goes to QrCodeUtils.Decrypt to obtain the merchant id.
        String qrHead = QRcode.substring(0, 6);//获取头标识
        String qrBody = QRcode.substring(6);
        if (!qrHead.equals("010010")) {
            return error("S004", "商户二维码不匹配");
        }
        String merId = QrCodeUtils.Decrypt(qrBody);
        ParamsUtils paramsUtils = ParamsUtils.getInstance();
        ScanMerInitRequest request = new ScanMerInitRequest();
        request.setExtUserId(paramsUtils.getExtUserId());
        request.setMerId(merId);
        // The request runs on the io scheduler, while the mapping below and the subscriber's
        // callbacks run on the Android main thread.
        return ITransService.INSTANCE.scanMerInit(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<ScanMerInitResponse, MerInfo>() {
                    @Override
                    public MerInfo apply(ScanMerInitResponse scanMerInitResponse) {
                        MerInfo result = new MerInfo();
                        result.setRetCode(scanMerInitResponse.getRetCode());
                        // Only retCode "0000" copies the merchant fields from the response data.
                        // Any other code still passes its retCode through with success false, so
                        // callers see the server code rather than an onError.
                        if (scanMerInitResponse.getRetCode().equals("0000")){
                            result.setToken(scanMerInitResponse.getData().getToken());
                            result.setMerName(scanMerInitResponse.getData().getMerName());
                            result.setMerId(scanMerInitResponse.getData().getMerId());
                            result.setMerAddress(scanMerInitResponse.getData().getMerAddress());
                            result.setSuccess(true);
                        }else {
                            result.setSuccess(false);
                        }
                        return result;
                    }
                });
    }

    @Override
    public MacResult merCodePayInit(String cardId, String money) {
        MacResult macResult = new MacResult();
        ParamsUtils paramsUtils = ParamsUtils.getInstance();
        String extUserId = paramsUtils.getExtUserId();
        // For extUserId "u1" and cardId "42" the pack path is the store path plus "/u1_42.pack";
        // every signing method in this class builds its path the same way.
        String idName = extUserId + "_" + cardId;
        String idpackPath = FileUtils.getStorePath() + File.separator + idName + ".pack";

        String mac = "";
        SE userSe = SDKUser.getUserSe();
        // Without a user SE no MAC can be produced, so the result reports failure with no MAC set.
        if (userSe == null) {
            macResult.setSuccess(false);
            return macResult;
        }
        try {
            // money is parsed as an int; a non-numeric or out-of-range value throws
            // NumberFormatException, which is not caught here and reaches the caller. The trade
            // time is taken from TimeUtils.getChinaTime() at the moment of signing.
            mac = userSe.tradeSignData(idpackPath, cardId, Integer.parseInt(money), TradeEnum.CARD_CHECK, "000000000000", TimeUtils.getChinaTime());
            macResult.setMac(mac);
            macResult.setSuccess(true);
        } catch (SecurityLibExecption securityLibExecption) {
            securityLibExecption.printStackTrace();
            macResult.setSuccess(false);
        }
        return macResult;
    }

    @Override
    public Observable<QrCodeResult> qrCodePayInit(final String cardId) {
        Log.i("savelog","do qrCodePayInit funtion");
        ParamsUtils.getInstance().getContext();
        Log.i("savelog","do qrCodePayInit database");
        // Nothing runs until subscription; the work then happens on the subscribing thread, since
        // no scheduler is set. The emitter completes after emitting its single result.
        Observable<QrCodeResult> observable
                = Observable.create(new ObservableOnSubscribe<QrCodeResult>() {
            @Override
            public void subscribe(ObservableEmitter<QrCodeResult> emitter) throws Exception {
                QrCodeResult result = new QrCodeResult();
                //获取临时二维码
                String qrCode = getCardCheckData(cardId);
                // getCardCheckData returns null for every failure it meets (no stored card, empty
                // aid or ccksId, no user SE, credentials exception), so all of them surface as the
                // same retCode S006.
                if (TextUtils.isEmpty(qrCode)) {
                    result.setSuccess(false);
                    result.setRetCode("S006");
                } else {
                    result.setSuccess(true);
                    result.setRetCode("0000");
                    result.setQrCodeStr(qrCode);
                }
                emitter.onNext(result);
                emitter.onComplete();
            }
        });

        return observable;
    }

    /**
     * 进入二维码查询方法
     */
    private String getCardCheckData(String cardId) {
        // Looks up the card row whose VcardId equals cardId, then asks the CCKS credentials
        // operator to sign the fixed header bytes. The request uses the row's aid and ccksId, the
        // .vc and .pack files named after extUserId_cardId, and the user SE. Returns null when no
        // signature could be produced.
        Log.i("savelog","do getCardCheckData funtion");
        String qrCode = null;
        ParamsUtils paramsUtils = ParamsUtils.getInstance();
        String extUserId = paramsUtils.getExtUserId();
        String packName = extUserId + "_" + cardId;
        String idpackPath = FileUtils.getStorePath() + File.separator + packName + ".pack";
        String vcardPath = FileUtils.getStorePath() + File.separator + packName + ".vc";
        // Passed as bytes in the platform default charset; VirtualCert signs with a different
        // header.
        String qrHead = "021000";
        VirtualCardBeanDao cardBeanDao = DatabaseHelper.getDaoInstant().getVirtualCardBeanDao();
        List<VirtualCardBean> list = cardBeanDao.queryBuilder()
                .where(VirtualCardBeanDao.Properties.VcardId.eq(cardId))
                .list();
        if(list!=null){
            Log.i("savelog","list size:"+list.size());
        }else {
            Log.i("savelog","list is null");
        }
        if (list != null && list.size() > 0) {
            // When several rows share the card id, only the first one returned by the query is
            // used.
            VirtualCardBean cardBean = list.get(0);
            String aid = cardBean.getAid();
            String ccksId = cardBean.getCcksId();
            if (TextUtils.isEmpty(aid) || TextUtils.isEmpty(ccksId)) {
                Log.i("savelog","aid or ccksId is null");
                return null;
            }
            try {
                SE userSe = SDKUser.getUserSe();
                if (userSe == null) {
                    return null;
                }

                Log.i("savelog","idPath:"+idpackPath);
                Log.i("savelog","logPath:"+FileUtils.getLogPath());
                Log.i("savelog","qrHead:"+qrHead);
                Log.i("savelog","aid:"+aid);
                Log.i("savelog","ccksId:"+ccksId);
                ICredentialsOperator credentialsOperator = COFactory.getCredentialsOperator();
                // The user SE fills both SE arguments here, whereas VirtualCert passes a separate
                // certificate SE as the second one.
                qrCode = credentialsOperator.getCertificateSign(StandardsEnum.CCKS, aid, qrHead.getBytes(), userSe, userSe, ccksId, vcardPath, idpackPath, FileUtils.getLogPath(), 4);
            } catch (SoftCredentialsException e) {
                Log.i("savelog","getCardCheckData SoftCredentialsException");
                e.printStackTrace();
            }
        }

        return qrCode;
    }

    @Override
    public MacResult touchPayInit(String cardId, String money) {
        MacResult macResult = new MacResult();
        ParamsUtils paramsUtils = ParamsUtils.getInstance();
        String extUserId = paramsUtils.getExtUserId();
        String idName = extUserId + "_" + cardId;
        String idpackPath = FileUtils.getStorePath() + File.separator + idName + ".pack";

        String mac = "";
        SE userSe = SDKUser.getUserSe();
        if (userSe == null) {
            macResult.setSuccess(false);
            return macResult;
        }
        try {
            // Signs the same way merCodePayInit does, with TradeEnum.CARD_CHECK and the
            // twelve-zero field, and reports a missing SE or a signing failure the same way.
            mac = userSe.tradeSignData(idpackPath, cardId, Integer.parseInt(money), TradeEnum.CARD_CHECK, "000000000000", TimeUtils.getChinaTime());
            macResult.setMac(mac);
            macResult.setSuccess(true);
        } catch (SecurityLibExecption securityLibExecption) {
            securityLibExecption.printStackTrace();
            macResult.setSuccess(false);
        }
        return macResult;

    }

    /**
     * 充值
     */
    @Override
    public MacResult rechargeInit(String cardId, String money) {
        MacResult macResult = new MacResult();
        ParamsUtils paramsUtils = ParamsUtils.getInstance();
        String extUserId = paramsUtils.getExtUserId();
        String idName = extUserId + "_" + cardId;
        String idpackPath = FileUtils.getStorePath() + File.separator + idName + ".pack";

        String mac = "";
        SE userSe = SDKUser.getUserSe();
        if (userSe == null) {
            macResult.setSuccess(false);
            return macResult;
        }
        try {
            // Same signing call and failure handling as merCodePayInit and touchPayInit.
            mac = userSe.tradeSignData(idpackPath, cardId, Integer.parseInt(money), TradeEnum.CARD_CHECK, "000000000000", TimeUtils.getChinaTime());
            macResult.setMac(mac);
            macResult.setSuccess(true);
        } catch (SecurityLibExecption securityLibExecption) {
            securityLibExecption.printStackTrace();
            macResult.setSuccess(false);
        }
        return macResult;
    }

    /**
     * 消费的退货
     *
     * @param orderId 原订单编号
     * @param cardId 卡号
     */
    @Override
    public Observable<QrCodeResult> refundInit(String orderId, String cardId) {
        ParamsUtils paramsUtils = ParamsUtils.getInstance();
        String extUserId = paramsUtils.getExtUserId();
        String idName = extUserId + "_" + cardId;
        String idpackPath = FileUtils.getStorePath() + File.separator + idName + ".pack";
        String mac = "";
        // Captured once so that the signed MAC and the request's extTradeTime carry the same
        // timestamp.
        String tradeTime = TimeUtils.getChinaTime();
        SE userSe = SDKUser.getUserSe();
        // A missing user SE yields an S009 error Observable before any signing or request happens.
        if (userSe == null) {
            return error("S009", "用户se为空");
        }
        try {
            // Refund signing uses amount 0 and CONSUMPTION; if it throws, no request is sent and
            // the caller receives the error.
            mac = userSe.tradeSignData(idpackPath, cardId, 0, TradeEnum.CONSUMPTION, "000000000000", tradeTime);
        } catch (SecurityLibExecption securityLibExecption) {
            securityLibExecption.printStackTrace();
            return Observable.error(securityLibExecption);
        }
        RefundQrCodeRequest request = new RefundQrCodeRequest();
        request.setExtUserId(ParamsUtils.getInstance().getExtUserId());
        request.setOldExtOrderNo(orderId);
        request.setCardNo(cardId);
        request.setExtTradeTime(tradeTime);
        request.setCardInfo(mac);

        // Unlike decodeMerQrCode there is no observeOn, so the mapping and the subscriber's
        // callbacks run on whatever thread the service emits on, without a switch to the main
        // thread.
        return ITransService.INSTANCE.refundInit(request)
                .subscribeOn(Schedulers.io())
                .map(new Function<RefundQrCodeResponse, QrCodeResult>() {

                    @Override
                    public QrCodeResult apply(RefundQrCodeResponse response) {
                        QrCodeResult qrCodeResult = new QrCodeResult();
                        qrCodeResult.setRetCode(response.getRetCode());
                        // retCode "0000" fills in the refund QR string, and any other code gives
                        // success false with the server code kept.
                        if(response.getRetCode().equals("0000")){
                            qrCodeResult.setSuccess(true);
                            qrCodeResult.setQrCodeStr(response.getData().getQrCode());
                        }else {
                            qrCodeResult.setSuccess(false);
                        }
                        return qrCodeResult;
                    }
                });
    }



    /**
     * Builds a deferred failure: nothing is raised at call time, and each subscriber receives
     * onError with an SDKExpection carrying the given code and message. The type parameter lets
     * one helper serve any Observable result type.
     */
    private <T> Observable<T> error(final String errCode, final String errMsg) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                emitter.onError(new SDKExpection(errCode, errMsg));
            }
        });
    }

    @Override
    public void close() {
        // Only clears the current card id held by User; the singleton instance, the SE and the
        // stored files are left as they are.
        User.getSingleton().setCurrentCardId(null);
    }
}
