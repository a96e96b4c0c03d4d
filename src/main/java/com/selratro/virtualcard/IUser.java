package com.selratro.virtualcard;

import android.app.Activity;
import android.nfc.Tag;

import io.reactivex.Observable;

import java.util.List;

public interface IUser {

    /**
     * 根据申请卡种查询卡种信息
     * @param cardType
     */
    Observable<List<CardInfo>> queryCardInfo(String cardType);

    /**
     * 签发用户证书
     */
    Observable<Result> signCert();

    /**
     * 申领虚拟卡
     * @param applyCard
     */
    Observable<ApplyCardResult> applyCard(ApplyCard applyCard);

    /**
     * 查询卡种列表-退卡
     */
    Observable<List<CardInfo>> queryCardList();

    /**
     * 退卡
     *
     * @param loadOrderId
     */
    Observable<ApplyCardResult> getBackCard(String loadOrderId);

    /**
     * 查询卡信息-退卡
     *
     * @param loadOrderId
     */
    Observable<VirtualCard> loadCard(String loadOrderId);

    /**
     * 查询用户的设备列表
     */
    Observable<List<DeviceInfo>> queryDeviceInfo();

    /**
     * 根据设备id禁用设备
     * @param ids
     */
    Observable<Result> disableDevice(List<String> ids);

    /**
     * 获取手机动态二维码
     * @param s
     * @param payMode
     */
    Observable<List<PayInfo>> getPayInfo(String s, String payMode);

    /**
     * 启动活体检测界面
     */
    void startLiveDetect(Activity activity);

    /**
     * 解析GC平台二维码
     *
     * @param codeSign
     */
    Observable<MerInfo> decodeMerQrCode(String codeSign);

    /**
     * 获取电子券卡种列表
     */
    Observable<List<CertInfo>> queryCertInfoList();

    /**
     * 查询电子券卡信息
     *
     * @param loadOrderId
     */
    Observable<VirtualCert> loadCert(String loadOrderId);

    /**
     * 申领电子券卡
     *
     * @param certInfo 电子券卡种信息
     */
    Observable<ApplyCardResult> applyElectronicId(CertInfo certInfo);

    /**
     * 查询电子券卡种
     *
     * @param cardType 卡种的类型 ID
     */
    Observable<CertInfo> queryCertInfo(String cardType);

    /**
     * 查询充值订单状态
     *
     * @param orderId
     */
    Observable<OrderInfo> queryOrderInfoById(String orderId);

    /**
     * 退电子券卡
     *
     * @param loadOrderId
     */
    Observable<ApplyCardResult> getBackElectronicId(String loadOrderId);

    /**
     * Identity check for an external user that also takes an NFC tag and extra raw bytes.
     */
    Observable<AuthResult> idAuth(String outUserId, AuthData authData, Tag tag, byte[] extraData);
}
