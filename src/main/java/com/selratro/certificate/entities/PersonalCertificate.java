/*
 * Turns a binary certificate payload into a mutable holder of its fields. parse reads a six-byte
 * ASCII header at offset 0, and HandlePrefix maps it to one of three layouts. parse then passes
 * the array and offset 6 to the matching handler. Each handler walks the fields in a fixed order,
 * moves a local offset forward by each field's fixed size or by the one-byte length just before
 * it, and stores each value through a setter. A two-byte input yields only a status code, null or
 * shorter input yields null, and unknown headers or truncated data throw SoftCredentialsException.
 */
package com.selratro.certificate.entities;

import com.selratro.ccks.utils.ArrayUtils;
import com.selratro.certificate.pos.exceptions.SoftCredentialsException;
import com.selratro.common.utils.ByteUtil;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Fields that the chosen layout does not carry stay null, or 0 for the int lengths.
 */
public class PersonalCertificate {


    /**
     * 获取一个凭据的信息对象
     *
     * @param sourceData msg
     *                   <p>
     *                   if return null, the certificate data is illegal
     */
    public static synchronized PersonalCertificate parse(byte[] sourceData) throws SoftCredentialsException {
        // Input that is too short is reported by a null return rather than an exception, so
        // callers must check for null. The method is static synchronized, so parses on different
        // threads run one at a time.
        if (sourceData == null || 2 > sourceData.length) {
            System.out.println("Certificate Data is Broken!!");
            return null;
        }
        // Only a two-byte status code was returned
        if (2 == sourceData.length) {
            PersonalCertificate certificate = new PersonalCertificate();
            // %02X prints a byte as two hex digits of its bit pattern, so the bytes 0x90 and 0x00
            // become "0x90,0x00" even though (byte)0x90 is negative.
            certificate.setStateNumber(String.format("0x%02X,0x%02X", sourceData[0], sourceData[1]));
            return certificate;
        }
        // footStep is the read offset. Each handler receives a copy, so the value here stays 6 and
        // the handlers' increments do not come back.
        int footStep = 0;
        try {
            PersonalCertificate certificate = new PersonalCertificate();
            // The first six bytes hold the header text, and every layout's fields start right
            // after it.
            String header = ByteUtil.bytesToAscii(sourceData, 0, 6);
            certificate.setHeader(header);
            footStep += 6;
            int headerFlag = HandlePrefix(header);
            switch (headerFlag) {
                // The default label falls through into case 0, so any flag other than 1, 2 or 3
                // throws.
                default:
                case 0:
                    throw new SoftCredentialsException("invalid QRCode.");
                case 1:
                    handler020000(certificate, footStep, sourceData);
                    break;
                case 2:
                    handler021000(certificate, footStep, sourceData);
                    break;
                case 3:
                    handler023000(certificate, footStep, sourceData);
                    break;
            }

            return certificate;
        } catch (UnsupportedEncodingException e) {
            // An encoding failure from a handler is rethrown as SoftCredentialsException, with the
            // original message appended.
            e.printStackTrace();
            throw new SoftCredentialsException("assembly failed! \n" + e.getMessage());
        } catch (IndexOutOfBoundsException e) {
            // Indexing sourceData directly past its end throws ArrayIndexOutOfBoundsException, a
            // subclass caught here. Truncated input, or a length byte larger than the bytes left,
            // is therefore reported as broken data.
            throw new SoftCredentialsException("Certificate Data is Broken!! \n" + e.getMessage());
        }
    }

    /**
     * Header 023000 layout: a 10-byte BCD serial, a 12-byte AID, a one-byte account length, the
     * account, then 4-byte start, end and create fields, with no status bytes. Starting at 6, the
     * serial occupies 6–15, the AID 16–27 and the length byte 28. With a length of 8, the account
     * occupies 29–36, start 37–40, end 41–44 and create 45–48. The whole payload is then 49 bytes.
     */
    private static void handler023000(PersonalCertificate certificate, int footStep, byte[] sourceData) throws UnsupportedEncodingException {
        // 证书序列号 10 BCD
        String number = ByteUtil.bcd2Str(sourceData, footStep, 10);
        certificate.setCertificateSerialNo(number);
        footStep += 10;
        // AID 12 bin
        String AID = ByteUtil.printHexString(ArrayUtils.subarray(sourceData, footStep, footStep + 12));
        certificate.setAID(AID);
        footStep += 12;
        // 客户账号长度 1
        int clientNoLength = sourceData[footStep];
        // The account length is the raw byte value, and it sets how many bytes the next field
        // reads and how far the offset moves.
        certificate.setClientNoLength(clientNoLength);

        footStep += 1;
        // 客户账号 n ASCII
        String clientNo = ByteUtil.bytesToAscii(sourceData, footStep, clientNoLength);
        certificate.setClientNo(clientNo);

        footStep += clientNoLength;
        // 数据起始时间 4 HEX
        String startDate = ByteUtil.ByteArrayToHexString(sourceData, footStep, 4);
        certificate.setStartDate(startDate);

        footStep += 4;
        // 数据截止时间 4 HEX
        String endDate = ByteUtil.ByteArrayToHexString(sourceData, footStep, 4);
        certificate.setEndDate(endDate);

        footStep += 4;
        // 数据创建时间戳 4 Integer
        String createDate = String.valueOf(ByteUtil.getInt(sourceData, footStep));
        // The four bytes are read as an int and stored as its decimal text, not as hex like the
        // two date fields.
        certificate.setCreateDate(createDate);

        footStep += 4;
        // 此格式不带返回码, 固定为成功
        certificate.setStateNumber("0x90,0x00");
    }

    /**
     * Header 021000 or A11100 layout. After the serial and AID comes a one-byte type, then seven
     * skipped bytes, then account, ID number and name, each with a one-byte length. The start, end
     * and create fields and a two-byte status end the payload. Starting at 6: serial 6–15, AID
     * 16–27, type 28, skipped 29–35, account length byte 36.
     */
    private static void handler021000(PersonalCertificate certificate, int footStep, byte[] sourceData) throws UnsupportedEncodingException {
        // 证书序列号 10 BCD
        String number = ByteUtil.bcd2Str(sourceData, footStep, 10);
        certificate.setCertificateSerialNo(number);
        footStep += 10;
        // AID 12 bin
        String AID = ByteUtil.printHexString(ArrayUtils.subarray(sourceData, footStep, footStep + 12));
        certificate.setAID(AID);
        footStep += 12;
        // 凭据类型 1 ASCII
        String certificateType = ByteUtil.bytesToAscii(ArrayUtils.subarray(sourceData, footStep, footStep + 1));
        certificate.setCertificateType(certificateType);
        footStep += 1;
        // 磁道等效数据 7 BCD, 不保存
        ByteUtil.bcd2Str(sourceData, footStep, 7);

        // The seven bytes are decoded but discarded, yet the offset must still pass them, or every
        // later field would be read seven bytes early.
        footStep += 7;
        // 客户账号长度 1
        int clientNoLength = sourceData[footStep];
        certificate.setClientNoLength(clientNoLength);

        footStep += 1;
        // 客户账号 n ASCII
        String clientNo = ByteUtil.bytesToAscii(sourceData, footStep, clientNoLength);
        certificate.setClientNo(clientNo);

        footStep += clientNoLength;
        // 证件号码长度 1
        int IDLength = sourceData[footStep];
        certificate.setIDLength(IDLength);

        footStep += 1;
        // 证件号码 n ASCII
        String IDNo = ByteUtil.bytesToAscii(sourceData, footStep, IDLength);
        certificate.setCertificateID(IDNo);

        footStep += IDLength;
        // 姓名长度 1
        int userNameLength = sourceData[footStep];
        certificate.setUserNameLength(userNameLength);

        // The name length counts bytes, not characters. GBK uses two bytes for a Chinese
        // character, so a three-character name has a length of 6.
        footStep += 1;
        // 姓名 n GBK
        String userName = new String(ArrayUtils.subarray(sourceData, footStep, footStep + userNameLength), Charset.forName("GBK"));
        certificate.setUserName(userName);

        footStep += userNameLength;
        // 数据起始时间 4 HEX
        String startDate = ByteUtil.ByteArrayToHexString(sourceData, footStep, 4);
        certificate.setStartDate(startDate);

        footStep += 4;
        // 数据截止时间 4 HEX
        String endDate = ByteUtil.ByteArrayToHexString(sourceData, footStep, 4);
        certificate.setEndDate(endDate);

        footStep += 4;
        // 数据创建时间戳 4 Integer
        String createDate = String.valueOf(ByteUtil.getInt(sourceData, footStep));
        certificate.setCreateDate(createDate);

        footStep += 4;
        // 返回码 2 HEX
        String stateNumber = String.format("0x%02X,0x%02X", sourceData[footStep], sourceData[++footStep]);
        certificate.setStateNumber(stateNumber);
    }

    /**
     * Header 020000 or A10100 layout. It is like 021000 but has no skipped seven bytes, and the
     * one-byte type comes after the account number rather than before it. Starting at 6: serial
     * 6–15, AID 16–27, account length byte 28. With a length of 5, the account occupies 29–33 and
     * the type byte is 34.
     */
    private static void handler020000(PersonalCertificate certificate, int footStep, byte[] sourceData) throws UnsupportedEncodingException {
        // 证书序列号 10 BCD
        String number = ByteUtil.bcd2Str(sourceData, footStep, 10);
        certificate.setCertificateSerialNo(number);
        footStep += 10;
        // AID 12 bin
        String AID = ByteUtil.printHexString(ArrayUtils.subarray(sourceData, footStep, footStep + 12));
        certificate.setAID(AID);
        footStep += 12;
        // 客户账号长度 1
        int clientNoLength = sourceData[footStep];
        certificate.setClientNoLength(clientNoLength);

        footStep += 1;
        // 客户账号 n ASCII
        String clientNo = ByteUtil.bytesToAscii(sourceData, footStep, clientNoLength);
        certificate.setClientNo(clientNo);


        footStep += clientNoLength;
        // 凭据类型 1 ASCII
        String certificateType = ByteUtil.bytesToAscii(ArrayUtils.subarray(sourceData, footStep, footStep + 1));
        certificate.setCertificateType(certificateType);
        // The type is a single byte, so the offset moves by exactly one before the ID length byte.
        footStep += 1;
        // 证件号码长度 1
        int IDLength = sourceData[footStep];
        certificate.setIDLength(IDLength);

        footStep += 1;
        // 证件号码 n ASCII
        String IDNo = ByteUtil.bytesToAscii(sourceData, footStep, IDLength);
        certificate.setCertificateID(IDNo);

        footStep += IDLength;
        // 姓名长度 1
        int userNameLength = sourceData[footStep];
        certificate.setUserNameLength(userNameLength);

        footStep += 1;
        // 姓名 n GBK
        String userName = new String(ArrayUtils.subarray(sourceData, footStep, footStep + userNameLength), Charset.forName("GBK"));
        certificate.setUserName(userName);

        footStep += userNameLength;
        // 数据起始时间 4 HEX
        String startDate = ByteUtil.ByteArrayToHexString(sourceData, footStep, 4);
        certificate.setStartDate(startDate);

        footStep += 4;
        // 数据截止时间 4 HEX
        String endDate = ByteUtil.ByteArrayToHexString(sourceData, footStep, 4);
        certificate.setEndDate(endDate);

        footStep += 4;
        // 数据创建时间戳 4 Integer
        String createDate = String.valueOf(ByteUtil.getInt(sourceData, footStep));
        certificate.setCreateDate(createDate);

        footStep += 4;
        // 返回码 2 HEX
        String stateNumber = String.format("0x%02X,0x%02X", sourceData[footStep], sourceData[++footStep]);
        certificate.setStateNumber(stateNumber);
    }

    /**
     * 验证枚举
     * 1,020000 / A10100
     * 2,021000 / A11100
     * 3,023000
     * 0,error
     */
    private static int HandlePrefix(String prefix) {
        // Only the five headers listed here lead to a layout. Each A1 header maps to the same
        // layout as its 02 counterpart, and anything else gives 0, which parse rejects.
        switch (prefix) {
            case "020000":
            case "A10100":
                return 1;
            case "021000":
            case "A11100":
                return 2;
            case "023000":
                return 3;
            default:
                return 0;
        }
    }

    // AID
    private String AID;
    // 客户账号长度
    private int clientNoLength;
    // 客户账号
    private String clientNo;

    // 证件号码长度
    private int IDLength;
    /**
     * Set only by the 020000 and 021000 layouts; it stays null for 023000.
     */
    private String certificateType;
    // 证件号码
    private String certificateID;
    // 姓名长度
    private int userNameLength;
    /**
     * Decoded from GBK bytes; it stays null for the 023000 layout.
     */
    private String userName;
    /**
     * Kept as the hex text of four raw bytes, not parsed into a date.
     */
    private String startDate;
    /**
     * Same four-byte hex form as startDate.
     */
    private String endDate;
    // 返回码
    private String stateNumber;
    // 数据创建时间戳
    private String createDate;

    /**
     * When parse succeeds, this holds one of the five header strings accepted by HandlePrefix.
     */
    private String header;
    // 凭证的序列号
    private String certificateSerialNo;


    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getCertificateSerialNo() {
        return certificateSerialNo;
    }

    public void setCertificateSerialNo(String certificateSerialNo) {
        this.certificateSerialNo = certificateSerialNo;
    }

    public String getAID() {
        return AID;
    }

    public void setAID(String AID) {
        this.AID = AID;
    }

    public int getClientNoLength() {
        return clientNoLength;
    }

    public void setClientNoLength(int clientNoLength) {
        this.clientNoLength = clientNoLength;
    }

    public String getClientNo() {
        return clientNo;
    }

    public void setClientNo(String clientNo) {
        this.clientNo = clientNo;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public int getIDLength() {
        return IDLength;
    }

    public void setIDLength(int IDLength) {
        this.IDLength = IDLength;
    }

    public String getCertificateID() {
        return certificateID;
    }

    public void setCertificateID(String certificateID) {
        this.certificateID = certificateID;
    }

    public int getUserNameLength() {
        return userNameLength;
    }

    public void setUserNameLength(int userNameLength) {
        this.userNameLength = userNameLength;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStateNumber() {
        return stateNumber;
    }

    public void setStateNumber(String stateNumber) {
        this.stateNumber = stateNumber;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    @Override
    public String toString() {
        // Prints every field, including the decoded name and ID number.
        return "PersonalCertificate{" +
                "header='" + header + '\'' +
                ", certificateSerialNo='" + certificateSerialNo + '\'' +
                ", AID='" + AID + '\'' +
                ", clientNoLength=" + clientNoLength +
                ", clientNo='" + clientNo + '\'' +
                ", certificateType='" + certificateType + '\'' +
                ", IDLength=" + IDLength +
                ", certificateID='" + certificateID + '\'' +
                ", userNameLength=" + userNameLength +
                ", userName='" + userName + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", createDate='" + createDate + '\'' +
                ", stateNumber='" + stateNumber + '\'' +
                '}';
    }
}
