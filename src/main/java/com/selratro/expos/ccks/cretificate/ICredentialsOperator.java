package com.selratro.expos.ccks.cretificate;

import com.selratro.ccks.SE;
import com.selratro.expos.ccks.cretificate.entities.PersonalCertificate;
import com.selratro.expos.ccks.cretificate.pos.exceptions.SoftCredentialsException;
import com.selratro.pos.entities.enums.StandardsEnum;

/**
 * 凭据签名的创建、校验与凭据信息读取（旧版，软卡经 CardSDKUtil 打开）
 */
@Deprecated
public interface ICredentialsOperator {

    // 创建凭据签名
    String getCertificateSign(StandardsEnum standards, String AID, byte[] QRCodeHeader, SE userSE, SE attestSE,
                              String ccksID, String cardPath, String softkeyFilePath, String logPath) throws SoftCredentialsException;

    // 校验凭据签名
    boolean checkCertificateSign(StandardsEnum standards, String AID, String certificateSign, SE userSE, SE attestSE,
                                 String ccksID, String cardPath, String softkeyFilePath, String logPath) throws SoftCredentialsException;

    // 获取凭据信息
    PersonalCertificate getCertificateInfo(StandardsEnum standards, String AID, String certificateSign, SE userSE, SE attestSE,
                                           String ccksID, String cardPath, String softkeyFilePath, String logPath) throws SoftCredentialsException;
}
