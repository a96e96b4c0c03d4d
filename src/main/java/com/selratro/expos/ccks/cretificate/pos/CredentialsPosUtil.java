/*
 * Wraps the native softpos library through the JNA interface ICredentialsPosUtil. initialize and
 * selectAID report native success as a boolean. Each of the three command builders passes the
 * library a 1024-byte buffer and a length pointer. It throws SoftCredentialsException carrying the
 * native result on any nonzero return, and otherwise returns only the bytes written. CPFactory
 * hands out instances only after initialize returns true, and closePos is the call that releases
 * native resources.
 */
package com.selratro.expos.ccks.cretificate.pos;

import com.selratro.ccks.codec.Base64;
import com.selratro.ccks.utils.ArrayUtils;
import com.selratro.pos.entities.enums.StandardsEnum;
import com.selratro.expos.ccks.cretificate.pos.exceptions.SoftCredentialsException;
import com.selratro.jna.ptr.IntByReference;

/**
 * CredentialsPos工具类
 */
@Deprecated
public class CredentialsPosUtil {
    /**
     * Static, so every instance calls through the same loaded library proxy.
     */
    static ICredentialsPosUtil INCETANCE = ICredentialsPosUtil.INSTANCE;

    /**
     * 初始化
     *
     * @param logPath 日志路径
     * @return 成功返回true，否者false
     */
    public boolean initialize(String logPath) {
        // The length passed is the byte count of logPath in the platform default charset.
        int result = INCETANCE.softpos_certification_init(logPath, logPath.getBytes().length);
        // Only a native result of 0 counts as success.
        return 0 == result ? true : false;
    }

    /**
     * 获取APDU选择应用指令
     *
     * @return APDU选择应用指令
     * @throws SoftCredentialsException 失败抛出异常
     */
    public byte[] getSelectAIDCommand() throws SoftCredentialsException {
        // 用于盛放APDU返回结果
        byte[] commandBox = new byte[1024];
        IntByReference commandLen = new IntByReference();
        // JNA hands the IntByReference memory to the native side, which stores the command length
        // there; getValue reads it after the call.
        int result = INCETANCE.softpos_select_aid_cmd(commandBox, commandLen.getPointer());
        if (0 != result) {
            throw new SoftCredentialsException("failed to get AID command", result);
        }
        // Copies just the first commandLen bytes, so a reported length of 13 yields a 13-byte
        // array.
        return ArrayUtils.subarray(commandBox, 0, commandLen.getValue());
    }

    /**
     * 生成签名请求指令 对服务器挑战码进行签名
     *
     * @param msg 必填  服务器下发的挑战码
     * @return 签名请求指令
     * @throws SoftCredentialsException 失败抛出异常
     */
    public byte[] createCredentialsSign(byte[] msg) throws SoftCredentialsException {
        // 用于盛放APDU返回结果
        byte[] commandBox = new byte[1024];
        IntByReference commandLen = new IntByReference();

        // Seconds since the epoch, truncated to int; 1234567 ms becomes 1234.
        int timestamp = (int) (System.currentTimeMillis() / 1000);
        int result = INCETANCE.softpos_get_cert_authentication_cmd(msg, timestamp, commandBox, commandLen.getPointer());
        if (0 != result) {
            throw new SoftCredentialsException("failed to get create credentials sign command", result);
        }
        return ArrayUtils.subarray(commandBox, 0, commandLen.getValue());
    }

    /**
     * 返回校验签名指令
     *
     * @param credentialsSign 需要校验的签名(Base64编码)
     * @return 校验签名指令
     * @throws SoftCredentialsException 失败抛出异常
     */
    public byte[] checkCredentialsSign(String credentialsSign) throws SoftCredentialsException {
        // The signature arrives as Base64 text and is decoded to raw bytes, whose length is passed
        // explicitly.
        byte[] msg = Base64.decodeBase64(credentialsSign);

        // 用于盛放APDU返回结果
        byte[] commandBox = new byte[1024];
        IntByReference commandLen = new IntByReference();
        int result = INCETANCE.softpos_check_cert_authentication_cmd(msg, msg.length, commandBox, commandLen.getPointer());
        if (0 != result) {
            throw new SoftCredentialsException("failed to get check credentials sign command", result);
        }
        return ArrayUtils.subarray(commandBox, 0, commandLen.getValue());
    }

    /**
     * 释放所有资源
     */
    public void closePos() {
        INCETANCE.softpos_container_close();
    }


    /**
     * 选择给定标准下的指定应用 默认为CCKS
     *
     * @param standards 标准
     * @param AID       应用
     * @return 成功返回true，否者false
     */
    public boolean selectAID(StandardsEnum standards, String AID) {
        // A null standard falls back to CCKS.
        standards = (null == standards) ? StandardsEnum.CCKS : standards;
        // The AID string's own characters are sent in the platform default charset and are not
        // parsed as hex, so "A000" becomes four bytes.
        byte[] bAID = AID.getBytes();
        int result = INCETANCE.softpos_select_application(standards.Value(), bAID, bAID.length);
        return (0 == result) ? true : false;
    }

    public String version() {
        return INCETANCE.softpos_version();
    }

}
