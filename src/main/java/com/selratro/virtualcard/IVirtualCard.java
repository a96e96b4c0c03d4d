package com.selratro.virtualcard;

import io.reactivex.Observable;

public interface IVirtualCard {
    /**
     * qrcode 初始化*
     * @param orderId
     */
    public Observable<QrCodeResult> qrCodePayInit(String orderId);

    /**
     * touch 初始化*
     * @param payMode
     * @param orderId
     */
    public MacResult touchPayInit(String payMode, String orderId);

    /**
     * touch 充值 *
     * @param payMode
     * @param rechargeNo
     */
    public MacResult rechargeInit(String payMode, String rechargeNo);

    /**
     * mer qrcode 初始化*
     * @param payMode
     * @param orderId
     */
    public MacResult merCodePayInit(String payMode, String orderId);

    /**
     * qrcode 退款 用于provider调用*
     * @param loadOrderId
     * @param orderId
     */
    public Observable<QrCodeResult> refundInit(String loadOrderId, String orderId);

    /**
     * decode mer qrcode
     * @param mercode
     * @param loadOrderId
     */
    Observable<MerInfo> decodeMerQrCode(String mercode, String loadOrderId);

    /**
     * 闭卡*
     *
     */
    public void close();



}
