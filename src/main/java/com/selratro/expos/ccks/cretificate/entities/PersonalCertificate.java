/*
 * Decodes a raw personal-certificate record into a PersonalCertificate through the static parse
 * method. parse walks a running offset through fixed-width fields and three length-prefixed ones,
 * storing each value with its setter. Before each variable part, checkRange confirms that the
 * field and the fixed bytes up to the next length byte fit in the array, so a truncated record
 * throws SoftCredentialsException instead of reading past the end. Inputs shorter than two bytes
 * yield null, and exactly two bytes are read as a bare status code.
 */
package com.selratro.expos.ccks.cretificate.entities;

import com.selratro.ccks.utils.ArrayUtils;
import com.selratro.expos.ccks.cretificate.pos.exceptions.SoftCredentialsException;
import com.selratro.common.utils.ByteUtil;

import java.io.UnsupportedEncodingException;

/**
 * 个人证书类
 */
@Deprecated
public class PersonalCertificate {
    private String header;
    private String certificateSerialNo;
    private String AID;
    /**
     * Copied from a signed byte, so it lies between -128 and 127; the same holds for IDLength and
     * userNameLength.
     */
    private int clientNoLength;
    private String clientNo;
    private String certificateType;
    private int IDLength;
    private String certificateID;
    private int userNameLength;
    private String userName;
    private String startDate;
    private String endDate;
    private String createDate;
    private String timestamp;
    /**
     * Holds two status bytes formatted as hex; for a two-byte input this is the only field parse
     * sets.
     */
    private String stateNumber;

    /**
     * 解析个人证书
     *
     * @param sourceData 证书原始数据
     * @return 解析结果；数据为空或长度不足2时返回null
     */
    public static PersonalCertificate parse(byte[] sourceData) throws SoftCredentialsException {
        // Null and one-byte inputs are not thrown as errors: a message goes to standard output and
        // the caller gets null, so the result must be checked before use.
        if (sourceData == null || sourceData.length < 2) {
            System.out.println("Certificate Data is Broken!!");
            return null;
        }

        // 只有两个字节时仅包含状态码
        if (2 == sourceData.length) {
            PersonalCertificate personalCertificate = new PersonalCertificate();
            // Here each byte is padded to eight hex digits, unlike the two-digit form used at the
            // end of a full record; bytes 0x90 and 0x00 give "0x00000090,0x00000000".
            String stateNumber = String.format("0x%08X,0x%08X", sourceData[0], sourceData[1]);
            personalCertificate.setStateNumber(stateNumber);
            return personalCertificate;
        }

        // footStep is the read offset, and each field advances it by exactly the width consumed,
        // so the reads below must stay in this order.
        int footStep = 0;
        PersonalCertificate personalCertificate = null;
        try {
            personalCertificate = new PersonalCertificate();
            // The 29 bytes cover the 6-byte header, the 10-byte serial number, the 12-byte AID and
            // the client-number length byte.
            checkRange(sourceData, footStep, 6 + 10 + 12 + 1);
            String header = ByteUtil.bytesToAscii(sourceData, footStep, 6);
            personalCertificate.setHeader(header);
            footStep += 6;
            String number = ByteUtil.bcd2Str(sourceData, footStep, 10);
            personalCertificate.setCertificateSerialNo(number);
            footStep += 10;
            String AID = ByteUtil.printHexString(ArrayUtils.subarray(sourceData, footStep, footStep + 12));
            personalCertificate.setAID(AID);
            footStep += 12;
            int cnl = sourceData[footStep];
            personalCertificate.setClientNoLength(cnl);
            footStep++;
            // cnl + 2 covers the client number plus the type byte and the ID length byte that
            // follow it.
            checkRange(sourceData, footStep, cnl + 2);
            String cn = ByteUtil.bytesToAscii(sourceData, footStep, cnl);
            personalCertificate.setClientNo(cn);
            footStep += cnl;
            // Adds the byte to character code 48 ('0'), so a byte of 1 becomes "1".
            String certificateType = String.valueOf((char) ((char) 48 + sourceData[footStep]));
            personalCertificate.setCertificateType(certificateType);
            footStep++;
            int idLength = sourceData[footStep];
            personalCertificate.setIDLength(idLength);
            footStep++;
            // idLength + 1 covers the ID and the name length byte after it.
            checkRange(sourceData, footStep, idLength + 1);
            String id = ByteUtil.bytesToAscii(sourceData, footStep, idLength);
            personalCertificate.setCertificateID(id);
            footStep += idLength;
            int nameLength = sourceData[footStep];
            personalCertificate.setUserNameLength(nameLength);
            footStep++;
            // nameLength + 18 covers the name, four 4-byte hex fields and the two status bytes, so
            // no later check is needed. With all three lengths 0 a record needs 50 bytes; with
            // lengths 8, 18 and 6 it needs 50 + 32 = 82.
            checkRange(sourceData, footStep, nameLength + 4 * 4 + 2);
            // The String constructor that takes a charset name is what declares the
            // UnsupportedEncodingException handled below.
            String name = new String(ArrayUtils.subarray(sourceData, footStep, footStep + nameLength), "UTF-8");
            personalCertificate.setUserName(name);
            footStep += nameLength;
            String startDate = ByteUtil.ByteArrayToHexString(sourceData, footStep, 4);
            personalCertificate.setStartDate(startDate);
            footStep += 4;
            String endDate = ByteUtil.ByteArrayToHexString(sourceData, footStep, 4);
            personalCertificate.setEndDate(endDate);
            footStep += 4;
            String createDate = ByteUtil.ByteArrayToHexString(sourceData, footStep, 4);
            personalCertificate.setCreateDate(createDate);
            footStep += 4;
            String timestamp = ByteUtil.ByteArrayToHexString(sourceData, footStep, 4);
            personalCertificate.setTimestamp(timestamp);
            footStep += 4;
            // Java evaluates arguments left to right, so the first operand reads the byte at
            // footStep and ++footStep then reads the next one; 0x90 then 0x00 gives "0x90,0x00".
            // Bytes after these two are not read.
            String stateNumber = String.format("0x%02X,0x%02X", sourceData[footStep], sourceData[++footStep]);
            personalCertificate.setStateNumber(stateNumber);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new SoftCredentialsException("assembly failed! \n" + e.getMessage());
        }
        return personalCertificate;
    }

    /**
     * Throws when length is negative or offset..offset+length runs past the end. Comparing against
     * data.length - length avoids overflowing offset + length. Example: 29 bytes at offset 0 pass
     * for a 29-byte array and fail for a 28-byte one.
     */
    private static void checkRange(byte[] data, int offset, int length) throws SoftCredentialsException {
        if (length < 0 || offset < 0 || offset > data.length - length) {
            throw new SoftCredentialsException("Certificate Data is Broken!!");
        }
    }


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

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getStateNumber() {
        return stateNumber;
    }

    public void setStateNumber(String stateNumber) {
        this.stateNumber = stateNumber;
    }

    @Override
    public String toString() {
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
                ", timestamp='" + timestamp + '\'' +
                ", stateNumber='" + stateNumber + '\'' +
                '}';
    }
}
