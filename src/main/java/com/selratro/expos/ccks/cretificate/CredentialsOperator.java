/*
 * Signs and verifies credentials through the soft card. Each public call loads the card file
 * system, builds a helper with CPFactory, selects the AID with the helper's command, and sends one
 * command. It then judges the answer by its last two status bytes against 90 00. Signing returns
 * the answer minus those bytes in URL-safe Base64. Checking parses the answer into a
 * PersonalCertificate or gives null, and checkCertificateSign only tests that result for null.
 */
package com.selratro.expos.ccks.cretificate;

import com.selratro.ccks.SE;
import com.selratro.ccks.codec.Base64;
import com.selratro.ccks.utils.ArrayUtils;
import com.selratro.expos.ccks.card.CardSDKUtil;
import com.selratro.card.exceptions.SoftCardException;
import com.selratro.expos.ccks.cretificate.entities.PersonalCertificate;
import com.selratro.expos.ccks.cretificate.pos.CPFactory;
import com.selratro.expos.ccks.cretificate.pos.CredentialsPosUtil;
import com.selratro.pos.entities.enums.StandardsEnum;
import com.selratro.expos.ccks.cretificate.pos.exceptions.SoftCredentialsException;

@Deprecated
public class CredentialsOperator implements ICredentialsOperator {
    /**
     * Must match the text checkCardBack returns for 90 00, because results are compared as
     * strings.
     */
    public static final String CARD_BACK_SUCCESS_CODE = "0x90,0x00";

    @Override
    public String getCertificateSign(StandardsEnum standards, String AID, byte[] QRCodeHeader, SE userSE, SE attestSE, String ccksID, String cardPath, String softkeyFilePath, String logPath) throws SoftCredentialsException {
        CredentialsPosUtil cpu = null;
        try {
            // A SoftCardException from loading or selecting is rethrown as
            // SoftCredentialsException with the message only, so its code stays 0.
            CardSDKUtil.initFileSystem(userSE, attestSE, ccksID, cardPath, softkeyFilePath, logPath);

            cpu = CPFactory.createCP(logPath); //创建数凭通讯帮助类

            selectAid(standards, cpu, AID); //选AID

            byte[] credentialsSignCommand = cpu.createCredentialsSign(QRCodeHeader);//创建凭证签名命令
            byte[] signResult = CardSDKUtil.cardCommand(credentialsSignCommand);//发送创建凭证签名命令并获取结果

            // A null answer reads as FF FF, text 0xFF,0xFF, which fails the test and throws.
            String resutCode = checkCardBack(getLastTwoCode(signResult));
            if (!CARD_BACK_SUCCESS_CODE.equals(resutCode)) {
                throw new SoftCredentialsException("Select AID Failed with Card Back" + resutCode);
            } else {
                // Drops the two status bytes, so a 66-byte answer encodes its first 64 bytes.
                signResult = ArrayUtils.subarray(signResult, 0, signResult.length - 2);
                return Base64.encodeBase64URLSafeString(signResult);
            }
        } catch (SoftCardException e) {
            e.printStackTrace();
            throw new SoftCredentialsException(e.getMessage());
        } finally {
            // cpu is still null when loading or CPFactory threw, so closePos runs only for a
            // helper that was created.
            if (cpu != null) {
                cpu.closePos();
            }
        }
    }

    @Override
    public boolean checkCertificateSign(StandardsEnum standards, String AID, String certificateSign, SE userSE, SE attestSE, String ccksID, String cardPath, String softkeyFilePath, String logPath) throws SoftCredentialsException {
        // Returns false only when the check answer is not 90 00 or parsing yields null; card and
        // select failures throw instead.
        return getCertificateInfo(standards, AID, certificateSign, userSE, attestSE, ccksID, cardPath, softkeyFilePath, logPath) != null;
    }

    @Override
    public PersonalCertificate getCertificateInfo(StandardsEnum standards, String AID, String certificateSign, SE userSE, SE attestSE, String ccksID, String cardPath, String softkeyFilePath, String logPath) throws SoftCredentialsException {
        CredentialsPosUtil cpu = null;
        try {
            CardSDKUtil.initFileSystem(userSE, attestSE, ccksID, cardPath, softkeyFilePath, logPath);

            cpu = CPFactory.createCP(logPath); //创建数凭通讯帮助类

            selectAid(standards, cpu, AID); //选AID

            byte[] checkCredentialsSignCommand = cpu.checkCredentialsSign(certificateSign);//创建校验凭证签名命令
            byte[] result = CardSDKUtil.cardCommand(checkCredentialsSignCommand);//发送校验凭证签名命令并获取结果

            String checkResult = checkCardBack(getLastTwoCode(result));
            if (CARD_BACK_SUCCESS_CODE.equals(checkResult)) {//读凭证信息
                // The whole answer, status bytes included, goes to PersonalCertificate.parse, and
                // its SoftCredentialsException propagates.
                return readCredentialsByte(result);
            } else {
                return null;
            }
        } catch (SoftCardException e) {
            e.printStackTrace();
            throw new SoftCredentialsException(e.getMessage());
        } finally {
            if (cpu != null) {
                cpu.closePos();
            }
        }
    }

    /**
     * 获取结束码
     */
    private byte[] getLastTwoCode(byte[] msg) {
        // A null answer maps to FF FF so the status check fails instead of throwing. A non-null
        // answer must hold at least two bytes.
        if (msg == null) {
            System.out.println("card return nothing!");
            return new byte[]{(byte) 0xFF, (byte) 0xFF};
        }
        int foot = msg.length - 1;
        return new byte[]{msg[foot - 1], msg[foot]};
    }

    /**
     * 检查结束码
     */
    private String checkCardBack(byte[] code) {
        // Other codes are formatted as two hex bytes, so 6A 82 gives 0x6A,0x82. Formatter prints a
        // negative byte as its unsigned value.
        if ((byte) 0x90 == code[0] && code[1] == (byte) 0) {
            return "0x90,0x00";
        } else {
            return String.format("0x%02X,0x%02X", code[0], code[1]);
        }
    }

    /**
     * 选择AID
     */
    private void selectAid(StandardsEnum standards, CredentialsPosUtil cpu, String AID) throws SoftCredentialsException, SoftCardException {
        // The helper prepares the select command for the standard and AID. A null answer or any
        // status other than 90 00 throws with the status text.
        cpu.selectAID(standards, AID);
        byte[] selectAIDCommand = cpu.getSelectAIDCommand();
        byte[] msg = CardSDKUtil.cardCommand(selectAIDCommand);

        byte[] code = getLastTwoCode(msg);
        String result = checkCardBack(code);
        if (!"0x90,0x00".equals(result)) {
            throw new SoftCredentialsException("Select AID Failed with Card Back: " + result);
        }
    }

    /**
     * 读取凭证
     */
    private PersonalCertificate readCredentialsByte(byte[] sourceByte) throws SoftCredentialsException {
        return PersonalCertificate.parse(sourceByte);
    }
}
