package com.selratro.virtualcard;

import io.reactivex.Observable;

public interface IVirtualCert {
    /**
     * 根据订单号获取签名信息
     *
     * @param loadOrderId 加载id
     * @param centerCode  中心码
     * @return 获取签名信息
     */
    Observable<SignResult> getCertificateSign(String loadOrderId, String centerCode);

    /**
     * Releases the certificate's resources.
     */
    void close();
}
