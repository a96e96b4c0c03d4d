/*
 * Wraps calls into the native softpos binding, through INCETANCE, as Java methods that build
 * command byte arrays. Each command method hands the native side a 1024-byte buffer and the
 * pointer of an IntByReference, where the native code writes the command and its length. A
 * non-zero return becomes a SoftCredentialsException carrying that code, and only the written
 * prefix of the buffer is returned. INCETANCE is static, so initialize, selectAID and closePos act
 * through one binding that all instances share. CPFactory hands out an instance only after
 * initialize has returned true.
 */
package com.selratro.certificate.pos;

import com.selratro.ccks.ISoftkey;
import com.selratro.ccks.SE;
import com.selratro.ccks.codec.Base64;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.utils.ArrayUtils;
import com.selratro.certificate.pos.exceptions.SoftCredentialsException;
import com.selratro.jna.ptr.IntByReference;
import com.selratro.pos.entities.enums.StandardsEnum;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CredentialsPosUtil {

    /**
     * An alias for the interface's single loaded binding, shared by every instance.
     */
    static ICredentialsPosUtil INCETANCE = ICredentialsPosUtil.INSTANCE;

    private static String formartDate(Date dateTime) {
        // A new SimpleDateFormat is built on each call because that class keeps mutable state and
        // cannot be shared safely across threads.
        SimpleDateFormat SDF = new SimpleDateFormat("yyyyMMdd");
        return SDF.format(dateTime);
    }


    // 初始化
    public boolean initialize(String fromPosFilePath) {
        // The path length is passed as its byte count in the platform default charset.
        int result = INCETANCE.softpos_certification_init(fromPosFilePath, fromPosFilePath.getBytes().length);
        // Only a native result of 0 counts as success.
        return 0 == result;
    }

    // 获取选择AID命令
    public byte[] getSelectAIDCommand() throws SoftCredentialsException {
        // The native call fills at most this buffer and reports the used length through
        // commandLen's pointer.
        byte[] commandBox = new byte[1024];
        IntByReference commandLen = new IntByReference();
        int result = INCETANCE.softpos_select_aid_cmd(commandBox, commandLen.getPointer());
        if (0 != result) {
            throw new SoftCredentialsException("failed to get AID command", result);
        }
        // Only the first commandLen bytes are copied out; for example, a reported length of 13
        // gives a 13-byte array.
        return ArrayUtils.subarray(commandBox, 0, commandLen.getValue());
    }

    // 获取创建凭据签名命令
    public byte[] createCredentialsSign(byte[] challenge) throws SoftCredentialsException {
        byte[] commandBox = new byte[1024];
        IntByReference commandLen = new IntByReference();
        // 当前时间戳(秒)
        int timestamp = (int) (System.currentTimeMillis() / 1000);
        int result = INCETANCE.softpos_get_cert_authentication_cmd(challenge, timestamp, commandBox, commandLen.getPointer());
        if (0 != result) {
            throw new SoftCredentialsException("failed to get create credentials sign command", result);
        }
        return ArrayUtils.subarray(commandBox, 0, commandLen.getValue());
    }

    // 获取验证凭据签名命令
    public byte[] checkCredentialsSign(String signData) throws SoftCredentialsException {
        // The signature arrives as Base64 text and is decoded, and the decoded bytes and their
        // length go to the native call.
        byte[] challenge = Base64.decodeBase64(signData);
        byte[] commandBox = new byte[1024];
        IntByReference commandLen = new IntByReference();
        int result = INCETANCE.softpos_check_cert_authentication_cmd(challenge, challenge.length, commandBox, commandLen.getPointer());
        if (0 != result) {
            throw new SoftCredentialsException("failed to get check credentials sign command", result);
        }
        return ArrayUtils.subarray(commandBox, 0, commandLen.getValue());
    }

    // 获取验证凭据签名命令(V3)
    public byte[] checkV3CredentialsSign(SE se, String signData) throws SoftCredentialsException, SecurityLibExecption {
        byte[] commandBox = new byte[1024];
        IntByReference commandLen = new IntByReference();
        // Unlike the other command methods, this goes through ISoftkey.INSTANCE and passes the
        // undecoded signData string together with se.getCtx().
        int result = ISoftkey.INSTANCE.softkey_qrcode_v3_decode(se.getCtx(), signData, commandBox, commandLen.getPointer());
        if (0 != result) {
            throw new SoftCredentialsException("failed to get check credentials sign command", result);
        }
        return ArrayUtils.subarray(commandBox, 0, commandLen.getValue());
    }

    // 获取创建区块签名命令
    public byte[] createCcksSign(int subdmid, byte[] challenge) throws SoftCredentialsException {
        byte[] commandBox = new byte[1024];
        IntByReference commandLen = new IntByReference();
        // The challenge's length is passed with it, so challenge must not be null.
        int result = INCETANCE.softpos_ccks_sign_cmd(subdmid, challenge, challenge.length, commandBox, commandLen.getPointer());
        if (0 != result) {
            throw new SoftCredentialsException("failed to get create ccks sign command", result);
        }
        return ArrayUtils.subarray(commandBox, 0, commandLen.getValue());
    }

    // 获取验证区块签名指令
    public byte[] checkCcksSign(String userId, int subdmid, byte[] originData, byte[] signData) throws SoftCredentialsException {
        byte[] commandBox = new byte[1024];
        IntByReference commandLen = new IntByReference();
        // userid_len is given as userId.length(), the count of Java chars, whereas initialize
        // passes the path's length in encoded bytes.
        int result = INCETANCE.softpos_ccks_signcheck_cmd(userId.length(), userId, subdmid, originData, originData.length, signData, signData.length, commandBox, commandLen.getPointer());
        if (0 != result) {
            throw new SoftCredentialsException("failed to get check ccks sign command", result);
        }
        return ArrayUtils.subarray(commandBox, 0, commandLen.getValue());
    }

    public void closePos() {
        // Acts on the shared static binding, so it affects every CredentialsPosUtil instance.
        INCETANCE.softpos_container_close();
    }

    public boolean selectAID(StandardsEnum standard, String AID) {
        // A null standard falls back to StandardsEnum.CCKS.
        StandardsEnum stand = null == standard ? StandardsEnum.CCKS : standard;
        byte[] AIDBytes = AID.getBytes();
        // The AID is passed as its bytes in the platform default charset, and the standard as its
        // byte value.
        int result = INCETANCE.softpos_select_application(stand.Value(), AIDBytes, AIDBytes.length);
        return 0 == result;
    }

    // 获取签名版本
    public String version() {
        return INCETANCE.softpos_version();
    }
}
