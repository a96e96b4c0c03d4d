/*
 * Runs credential signing and checking by pairing a VirtualCard, which executes commands, with a
 * CredentialsPosUtil, which builds them. Each card-based operation creates both, selects the
 * application through selectAid, and sends one POS-built command to the card. It checks the
 * reply's last two bytes with getLastTwoCode and checkCardBack, then closes whatever was opened in
 * a finally block. Signatures come back as URL-safe Base64 of the reply without its status bytes.
 * Checks return a boolean or a PersonalCertificate parsed from the reply. getCertificateInfo uses
 * a prefix of the decoded input to choose between checking on the POS side alone and checking
 * through the card.
 */
package com.selratro.certificate;

import com.selratro.card.CardOperatorFactory;
import com.selratro.card.VirtualCard;
import com.selratro.card.exceptions.SoftCardException;
import com.selratro.ccks.SE;
import com.selratro.ccks.codec.Base64;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.utils.ArrayUtils;
import com.selratro.ccks.utils.Hex;
import com.selratro.certificate.entities.PersonalCertificate;
import com.selratro.certificate.pos.CPFactory;
import com.selratro.certificate.pos.CredentialsPosUtil;
import com.selratro.certificate.pos.exceptions.SoftCredentialsException;
import com.selratro.common.utils.ByteUtil;
import com.selratro.common.utils.SHA256Util;
import com.selratro.pos.entities.enums.StandardsEnum;

class CredentialsOperator implements ICredentialsOperator {

    /**
     * The exact string checkCardBack returns for 0x90 0x00. Every other status is formatted as
     * "0xAA,0xBB", so string equality with this constant is the success test throughout.
     */
    public static final String CARD_BACK_SUCCESS_CODE = "0x90,0x00";

    /**
     * Creates the card from the SE objects, id and paths through CardOperatorFactory, and the POS
     * helper from logPath. A null from either factory is reported as SoftCredentialsException.
     */
    @Override
    public String getCertificateSign(StandardsEnum standards, String AID, byte[] QRCodeHeader, SE userSE, SE attestSE, String ccksID, String cardPath, String softkeyFilePath, String logPath, int logLevel) throws SoftCredentialsException {
        VirtualCard csu = CardOperatorFactory.getCardSDK(userSE, attestSE, ccksID, cardPath, softkeyFilePath, logPath, logLevel);
        CredentialsPosUtil cpu = CPFactory.createCP(logPath);

        try {
            // Both handles must exist before anything is sent; the finally block below releases
            // whichever one was opened.
            if (csu == null || cpu == null) {
                throw new SoftCredentialsException("init SoftCard or SoftPos Failed");
            }
            selectAid(standards, cpu, csu, AID);

            // The POS side wraps QRCodeHeader into the sign command. The card's reply, minus its
            // status, is the signature.
            byte[] credentialsSignCommand = cpu.createCredentialsSign(QRCodeHeader);;
            byte[] signResult = csu.cardCommand(credentialsSignCommand);
            String resutCode = checkCardBack(getLastTwoCode(signResult));
            if (!CARD_BACK_SUCCESS_CODE.equals(resutCode)) {
                throw new SoftCredentialsException("Select AID Failed with Card Back: " + resutCode);
            }
            // Removes the two status bytes; for example, a 66-byte reply leaves a 64-byte
            // signature.
            signResult = ArrayUtils.subarray(signResult, 0, signResult.length - 2);

            // getCertificateInfo later reverses this with Base64.decodeBase64.
            return Base64.encodeBase64URLSafeString(signResult);
        } catch (SoftCardException e) {
            e.printStackTrace();
            // Card failures surface to callers only as SoftCredentialsException, keeping just the
            // message.
            throw new SoftCredentialsException(e.getMessage());
        } finally {
            if (csu != null) {
                csu.closeCard();
            }
            if (cpu != null) {
                cpu.closePos();
            }
        }
    }

    /**
     * Uses a default-constructed VirtualCard instead of the factory. Only the POS handle is
     * released in finally.
     */
    @Override
    public String getCertificateSign(StandardsEnum standards, String AID, byte[] QRCodeHeader, String logPath) throws SoftCredentialsException {
        VirtualCard csu = new VirtualCard();
        CredentialsPosUtil cpu = CPFactory.createCP(logPath);

        // Checked before the try, so a null here skips the finally block entirely.
        if (cpu == null) {
            throw new SoftCredentialsException("init SoftCard or SoftPos Failed");
        }

        try {
            selectAid(standards, cpu, csu, AID);

            byte[] credentialsSignCommand = cpu.createCredentialsSign(QRCodeHeader);;
            byte[] signResult = csu.cardCommand(credentialsSignCommand);
            String resutCode = checkCardBack(getLastTwoCode(signResult));
            if (!CARD_BACK_SUCCESS_CODE.equals(resutCode)) {
                throw new SoftCredentialsException("Select AID Failed with Card Back: " + resutCode);
            }
            signResult = ArrayUtils.subarray(signResult, 0, signResult.length - 2);

            return Base64.encodeBase64URLSafeString(signResult);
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
     * True only when the parsed certificate's state number equals the success string. Failures
     * inside getCertificateInfo throw rather than return false.
     */
    @Override
    public boolean checkCertificateSign(StandardsEnum standards, String AID, String certificateSign, SE userSE, SE attestSE, String ccksID, String cardPath, String softkeyFilePath, String logPath, int logLevel) throws SoftCredentialsException {
        PersonalCertificate pc = getCertificateInfo(standards, AID, certificateSign, userSE, attestSE, ccksID, cardPath, softkeyFilePath, logPath, logLevel);
        return CARD_BACK_SUCCESS_CODE.equals(pc.getStateNumber());
    }

    @Override
    public PersonalCertificate getCertificateInfo(StandardsEnum standards, String AID, String certificateSign, SE userSE, SE attestSE, String ccksID, String cardPath, String softkeyFilePath, String logPath, int logLevel) throws SoftCredentialsException {
        // Requires at least six decoded bytes, which is 12 hex characters; anything shorter is
        // rejected before any handle is created.
        byte[] msg = Base64.decodeBase64(certificateSign);
        String hexStr = String.valueOf(Hex.encodeHexStr(msg));
        if (hexStr.length() < 12) {
            throw new SoftCredentialsException("qrcode is error");
        }
        // The first six bytes are turned into a string by ByteUtil.hex2Str and compared with a
        // fixed marker. A match is checked by getV3CertInfo, which needs only userSE and the POS
        // helper; any other prefix goes through the card in getCertInfo.
        if (ByteUtil.hex2Str(hexStr.substring(0, 12)).equals("023000")) {
            return getV3CertInfo(certificateSign, userSE, logPath);
        } else {
            return getCertInfo(standards, AID, certificateSign, userSE, attestSE, ccksID, cardPath, softkeyFilePath, logPath, logLevel);
        }
    }

    /**
     * Verification runs entirely in the POS helper with userSE. Its output goes straight to
     * PersonalCertificate.parse without a status-word check.
     */
    private PersonalCertificate getV3CertInfo(String certificateSign, SE userSE, String logPath) throws SoftCredentialsException {
        CredentialsPosUtil cpu = CPFactory.createCP(logPath);

        if (cpu == null) {
            throw new SoftCredentialsException("init SoftCard or SoftPos Failed");
        }

        try {
            byte[] result = cpu.checkV3CredentialsSign(userSE, certificateSign);
            return readCredentialsByte(result);
        } catch (SecurityLibExecption securityLibExecption) {
            securityLibExecption.printStackTrace();
            throw new SoftCredentialsException(securityLibExecption.getMessage());
        } finally {
            if (cpu != null) {
                cpu.closePos();
            }
        }
    }

    private PersonalCertificate getCertInfo(StandardsEnum standards, String AID, String certificateSign, SE userSE, SE attestSE, String ccksID, String cardPath, String softkeyFilePath, String logPath, int logLevel) throws SoftCredentialsException {
        // Both paths are required before anything is created, unlike the sign methods, which pass
        // them to the factory unchecked.
        if (cardPath == null || softkeyFilePath == null) {
            throw new SoftCredentialsException("no cardPath or softkeyFilePath");
        }
        VirtualCard csu = CardOperatorFactory.getCardSDK(userSE, attestSE, ccksID, cardPath, softkeyFilePath, logPath, logLevel);
        CredentialsPosUtil cpu = CPFactory.createCP(logPath);

        try {
            if (csu == null || cpu == null) {
                throw new SoftCredentialsException("init SoftCard or SoftPos Failed");
            }
            selectAid(standards, cpu, csu, AID);

            byte[] checkCredentialsSignCommand = cpu.checkCredentialsSign(certificateSign);
            byte[] result = csu.cardCommand(checkCredentialsSignCommand);

            String checkResult = checkCardBack(getLastTwoCode(result));
            if (!CARD_BACK_SUCCESS_CODE.equals(checkResult)) {
                throw new SoftCredentialsException("checkCredentialsSign failed with " + checkResult);
            }

            // The whole reply, status bytes included, goes to PersonalCertificate.parse.
            return readCredentialsByte(result);
        } catch (SoftCardException e) {
            e.printStackTrace();
            throw new SoftCredentialsException(e.getMessage());
        } finally {
            if (csu != null) {
                csu.closeCard();
            }
            if (cpu != null) {
                cpu.closePos();
            }
        }
    }


    /**
     * signData is hashed with SHA256Util before the POS side builds the sign command for subdmid.
     * The result is URL-safe Base64 of the card reply without its status bytes.
     */
    @Override
    public String getCcksSign(StandardsEnum standards, String AID, int subdmid, String signData, SE userSE, SE attestSE, String ccksID, String cardPath, String softkeyFilePath, String logPath, int logLevel) throws SoftCredentialsException {
        VirtualCard csu = CardOperatorFactory.getCardSDK(userSE, attestSE, ccksID, cardPath, softkeyFilePath, logPath, logLevel);
        CredentialsPosUtil cpu = CPFactory.createCP(logPath);

        try {
            if (csu == null || cpu == null) {
                throw new SoftCredentialsException("init SoftCard or SoftPos Failed");
            }
            selectAid(standards, cpu, csu, AID);

            byte[] credentialsSignCommand = cpu.createCcksSign(subdmid, SHA256Util.getShs256Byte(signData));
            byte[] signResult = csu.cardCommand(credentialsSignCommand);
            String resutCode = checkCardBack(getLastTwoCode(signResult));
            if (!CARD_BACK_SUCCESS_CODE.equals(resutCode)) {
                throw new SoftCredentialsException("Select AID Failed with Card Back: " + resutCode);
            }
            signResult = ArrayUtils.subarray(signResult, 0, signResult.length - 2);

            return Base64.encodeBase64URLSafeString(signResult);
        } catch (SoftCardException e) {
            e.printStackTrace();
            throw new SoftCredentialsException(e.getMessage());
        } finally {
            if (csu != null) {
                csu.closeCard();
            }
            if (cpu != null) {
                cpu.closePos();
            }
        }
    }

    /**
     * signData is Base64-decoded and checked against the SHA-256 of originData for ccksID and
     * subdmid.
     */
    @Override
    public boolean checkCcksSign(StandardsEnum standards, String AID, int subdmid, String originData, String signData, SE userSE, SE attestSE, String ccksID, String cardPath, String softkeyFilePath, String logPath, int logLevel) throws SoftCredentialsException {
        VirtualCard csu = CardOperatorFactory.getCardSDK(userSE, attestSE, ccksID, cardPath, softkeyFilePath, logPath, logLevel);
        CredentialsPosUtil cpu = CPFactory.createCP(logPath);

        try {
            if (csu == null || cpu == null) {
                throw new SoftCredentialsException("init SoftCard or SoftPos Failed");
            }
            selectAid(standards, cpu, csu, AID);

            byte[] credentialsSignCommand = cpu.checkCcksSign(ccksID, subdmid, SHA256Util.getShs256Byte(originData), Base64.decodeBase64(signData));
            byte[] signResult = csu.cardCommand(credentialsSignCommand);
            String resutCode = checkCardBack(getLastTwoCode(signResult));
            // A non-success status returns false instead of throwing, unlike the sign methods; a
            // failed select still throws.
            return CARD_BACK_SUCCESS_CODE.equals(resutCode);
        } catch (SoftCardException e) {
            e.printStackTrace();
            throw new SoftCredentialsException(e.getMessage());
        } finally {
            if (csu != null) {
                csu.closeCard();
            }
            if (cpu != null) {
                cpu.closePos();
            }
        }
    }

    private PersonalCertificate readCredentialsByte(byte[] sourceByte) throws SoftCredentialsException {
        return PersonalCertificate.parse(sourceByte);
    }

    /**
     * Must run before every card command. The POS side picks the AID for the standard, then its
     * select command goes to the card. A non-success status throws, so the following command is
     * never sent.
     */
    private void selectAid(StandardsEnum standards, CredentialsPosUtil cpu, VirtualCard csu, String AID) throws SoftCredentialsException, SoftCardException {
        cpu.selectAID(standards, AID);

        byte[] selectAIDCommand = cpu.getSelectAIDCommand();
        byte[] msg = csu.cardCommand(selectAIDCommand);

        byte[] code = getLastTwoCode(msg);
        String result = checkCardBack(code);
        if (!CARD_BACK_SUCCESS_CODE.equals(result)) {
            throw new SoftCredentialsException("Select AID Failed with Card Back: " + result);
        }
    }

    /**
     * Always returns two bytes, so checkCardBack can index without checks. A null or one-byte
     * reply gives FF FF, which becomes "0xFF,0xFF"; a reply ending 90 00 gives {0x90, 0x00}.
     */
    private byte[] getLastTwoCode(byte[] msg) {
        if (msg == null || 2 > msg.length) {
            System.out.println("card return nothing! or card return was broken!");
            return new byte[]{(byte) 0xFF, (byte) 0xFF};
        }
        int foot = msg.length - 1;
        return new byte[]{msg[foot - 1], msg[foot]};
    }

    /**
     * %02X prints each byte as two upper-case hex digits; for example, {0x12, 0x34} becomes
     * "0x12,0x34".
     */
    private String checkCardBack(byte[] code) {
        if (((byte) 0x90) == code[0] && code[1] == (byte) 0x00) {
            return CARD_BACK_SUCCESS_CODE;
        } else {
            return String.format("0x%02X,0x%02X", code[0], code[1]);
        }
    }

}
