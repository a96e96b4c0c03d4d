/*
 * Declares the operations that create and check credential signatures and ccks signatures, and
 * that read certificate information. Each takes a StandardsEnum, an AID or user and sub-domain
 * identifiers, two SE arguments (seFromUser and sePt), and user, device and platform identifiers.
 * One overload of getCertificateSign takes only the standard, AID, challenge and platform device
 * code. Every method reports failure by throwing SoftCredentialsException. Signatures travel as
 * Strings, and the check methods return a boolean verdict.
 */
package com.selratro.certificate;

import com.selratro.ccks.SE;
import com.selratro.certificate.entities.PersonalCertificate;
import com.selratro.certificate.pos.exceptions.SoftCredentialsException;
import com.selratro.pos.entities.enums.StandardsEnum;

/**
 * Implementations must accept the same identifier set for creating and checking a signature,
 * because each check method takes back the value its matching create method returned.
 */
public interface ICredentialsOperator {

    // 创建凭据签名
    String getCertificateSign(StandardsEnum standards, String AID, byte[] challenge, SE seFromUser, SE sePt,
                              String userId, String userDeviceId, String platformCode, String platformDeviceCode, int subdmid) throws SoftCredentialsException;

    // 创建凭据签名的降级模式
    String getCertificateSign(StandardsEnum standards, String AID, byte[] challenge, String platformDeviceCode) throws SoftCredentialsException;

    // 校验凭据签名
    boolean checkCertificateSign(StandardsEnum standards, String AID, String Signature, SE seFromUser, SE sePt,
                                 String userId, String userDeviceId, String platformCode, String platformDeviceCode, int subdmid) throws SoftCredentialsException;

    // 获取凭据信息
    PersonalCertificate getCertificateInfo(StandardsEnum standards, String AID, String certificateType, SE seFromUser, SE sePt,
                                           String userId, String userDeviceId, String platformCode, String platformDeviceCode, int subdmid) throws SoftCredentialsException;

    // 创建区块链签名
    String getCcksSign(StandardsEnum standards, String userId, int subdmid, String businessCode, SE seFromUser, SE sePt,
                       String userDeviceId, String platformCode, String platformDeviceCode, String businessCodeSign, int timestamp) throws SoftCredentialsException;

    // 校验区块链签名
    boolean checkCcksSign(StandardsEnum standards, String userId, int subdmid, String businessCode, String ccksSign, SE seFromUser, SE sePt,
                          String userDeviceId, String platformCode, String platformDeviceCode, String businessCodeSign, int timestamp) throws SoftCredentialsException;
}
