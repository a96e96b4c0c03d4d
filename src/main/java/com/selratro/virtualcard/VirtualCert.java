/*
 * Produces certificate signatures for a stored virtual card as a lazily created singleton
 * implementing IVirtualCert. getCertificateSign wraps a private helper in a deferred Observable.
 * The helper looks up the card row by certId, opens a certificate SE from the user's
 * extUserId_cert.pack file on top of the user SE, and asks the CCKS credentials operator for a
 * signature. Any failure in the helper yields null, which the Observable reports as retCode S006
 * rather than as an error.
 */
package com.selratro.virtualcard;

import android.text.TextUtils;
import android.util.Log;

import com.selratro.ccks.AndroidSEFactory;
import com.selratro.ccks.SE;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.certificate.COFactory;
import com.selratro.certificate.ICredentialsOperator;
import com.selratro.pos.entities.enums.StandardsEnum;
import com.selratro.certificate.pos.exceptions.SoftCredentialsException;
import com.selratro.virtualcard.bean.VirtualCardBean;
import com.selratro.virtualcard.bean.VirtualCardBeanDao;
import com.selratro.virtualcard.utils.DatabaseHelper;
import com.selratro.virtualcard.utils.FileUtils;
import com.selratro.virtualcard.utils.ParamsUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.List;

public class VirtualCert extends Result implements IVirtualCert {

    private static volatile VirtualCert singleton;
    private VirtualCert() {}

    /**
     * Double-checked locking on the volatile field, so only one instance is created even when
     * first calls race.
     */
    static VirtualCert getSingleton() {
        if (singleton == null) {
            synchronized (VirtualCert.class) {
                if (singleton == null) {
                    singleton = new VirtualCert();
                }
            }
        }
        return singleton;
    }

    /**
     * 获取证书签名
     * @param certId 证书ID
     * @param certType  证书类型
     */
    @Override
    public Observable<SignResult> getCertificateSign(final String certId, final String certType) {
        ParamsUtils.getInstance().getContext();

        // The signature is computed on the subscribing thread; the single result is emitted and
        // the stream completes.
        Observable<SignResult> observable = Observable.create(new ObservableOnSubscribe<SignResult>() {
            @Override
            public void subscribe(ObservableEmitter<SignResult> emitter) throws Exception {
                SignResult result = new SignResult();
                result.setSuccess(false);
                // certId serves as the card id for the database lookup and the file names; a null
                // or empty signature gives success false with S006.
                String signData  = getCardCheckData(certType,certId);
                if (!TextUtils.isEmpty(signData)) {
                    result.setCertificateSign(signData);
                    result.setRetCode("0000");
                    result.setSuccess(true);
                } else {
                    result.setSuccess(false);
                    result.setRetCode("S006");
                }
                emitter.onNext(result);
                emitter.onComplete();
            }
        });

        return observable;
    }

    /**
     * @param certType 计算的签名类型
     * @param certId   计算的卡号
     * @return 签名数据
     */
    private String getCardCheckData(String certType,String certId) {
        // Follows the same lookup as VirtualCard's card-check path but uses its own header bytes
        // and a certificate SE as the second SE argument. Returns null when no row matches, aid or
        // ccksId is empty, the user SE or certificate SE is missing, or either security exception
        // is thrown.
        Log.i("savelog","do getCardCheckData funtion");
        String qrCode = null;
        ParamsUtils paramsUtils = ParamsUtils.getInstance();
        String extUserId = paramsUtils.getExtUserId();
        String packName = extUserId + "_" + certId;
        String idpackPath = FileUtils.getStorePath() + File.separator + packName + ".pack";
        String vcardPath = FileUtils.getStorePath() + File.separator + packName + ".vc";
        VirtualCardBeanDao cardBeanDao = DatabaseHelper.getDaoInstant().getVirtualCardBeanDao();
        List<VirtualCardBean> list = cardBeanDao.queryBuilder()
                .where(VirtualCardBeanDao.Properties.VcardId.eq(certId))
                .list();
        if(list!=null){
            Log.i("savelog","list size:"+list.size());
        }else {
            Log.i("savelog","list is null");
        }
        if (list != null && list.size() > 0) {
            VirtualCardBean cardBean = list.get(0);
            String aid = cardBean.getAid();
            String ccksId = cardBean.getCcksId();
            String qrHead = "A11100";
            if (TextUtils.isEmpty(aid) || TextUtils.isEmpty(ccksId)) {
                Log.i("savelog","aid or ccksId is null");
                return null;
            }
            try {
                // For extUserId "u1" this is the store path plus "/u1_cert.pack". It carries no
                // card id, so every card of the user shares one certificate pack.
                String  certPackPath =FileUtils.getStorePath() + File.separator + extUserId + "_cert"+".pack";
                SE userSe = SDKUser.getUserSe();
                if (userSe == null) {
                    return null;
                }
                // createByPath takes the user SE, so the userSe null check must come first. It may
                // throw SecurityLibExecption, which is caught below.
                SE certSe = AndroidSEFactory.createByPath(certPackPath, userSe);
                if(certSe == null){
                    return null;
                }
                Log.i("savelog","certPath:"+certPackPath);
                Log.i("savelog","idPath:"+idpackPath);
                Log.i("savelog","logPath:"+FileUtils.getLogPath());
                Log.i("savelog","qrHead:"+qrHead);
                Log.i("savelog","aid:"+aid);
                Log.i("savelog","ccksId:"+ccksId);
                ICredentialsOperator credentialsOperator = COFactory.getCredentialsOperator();
                qrCode = credentialsOperator.getCertificateSign(StandardsEnum.CCKS, aid, qrHead.getBytes(), userSe, certSe,ccksId,vcardPath,idpackPath,FileUtils.getLogPath(), 4);
                return qrCode;
            } catch (SecurityLibExecption securityLibExecption) {
                securityLibExecption.printStackTrace();
            } catch (SoftCredentialsException e) {
                e.printStackTrace();
            }
        }

        return qrCode;
    }

    @Override
    public void close() {
        // Only clears the current cert id held by User, leaving the singleton and the stored packs
        // in place.
        User.getSingleton().setCurrentCertId(null);
    }
}
