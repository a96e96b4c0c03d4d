package com.selratro.ccks.entities;

import com.selratro.ccks.utils.ByteUtils;

/**
 * Parses a length-prefixed header read from a QR code into an info length, a card number and an
 * AID. parse moves one offset through the array in a fixed order: the info length byte, the card
 * number length byte, the card number bytes as ASCII, the AID length byte, then the AID bytes.
 * checkRange guards each read, so truncated input raises IllegalArgumentException. Bytes after the
 * AID are left unread.
 */
public class QRReadableHeader {

    private int infoLength;
    private int AIDLength;
    private String AID;
    private int CardNumberLength;
    private String CardNumber;

    public int getInfoLength() {
        return infoLength;
    }

    public void setInfoLength(int infoLength) {
        this.infoLength = infoLength;
    }

    public int getAIDLength() {
        return AIDLength;
    }

    public void setAIDLength(int AIDLength) {
        this.AIDLength = AIDLength;
    }

    public String getAID() {
        return AID;
    }

    public void setAID(String AID) {
        this.AID = AID;
    }

    public int getCardNumberLength() {
        return CardNumberLength;
    }

    public void setCardNumberLength(int cardNumberLength) {
        CardNumberLength = cardNumberLength;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public void setCardNumber(String cardNumber) {
        CardNumber = cardNumber;
    }

    public static final QRReadableHeader parse(byte[] headerAfterReading) {
        QRReadableHeader header = new QRReadableHeader();
        int offset = 0;
        checkRange(headerAfterReading, offset, 2);
        // Length bytes are signed Java bytes, so 0x80 and above become negative. checkRange
        // rejects a negative card number or AID length, while infoLength is stored as read.
        int infoLength = headerAfterReading[offset];
        header.setInfoLength(infoLength);
        offset++;
        int cardNumberLength = headerAfterReading[offset];
        header.setCardNumberLength(cardNumberLength);
        offset++;
        // Worked case: the bytes {10, 3, '1', '2', '3', 2, 'A', 'B'} give infoLength 10 and card
        // number "123". The offset is then 5, giving AID length 2 and AID "AB", and parsing ends
        // at offset 8.
        checkRange(headerAfterReading, offset, cardNumberLength);
        String cardNumber = ByteUtils.bytesToAscii(headerAfterReading, offset, cardNumberLength);
        header.setCardNumber(cardNumber);
        offset+=cardNumberLength;
        checkRange(headerAfterReading, offset, 1);
        int aidLength = headerAfterReading[offset];
        header.setAIDLength(aidLength);
        offset++;
        checkRange(headerAfterReading, offset, aidLength);
        String aid = ByteUtils.bytesToAscii(headerAfterReading, offset, aidLength);
        header.setAID(aid);
        offset+=aidLength;
        return header;
    }

    private static void checkRange(byte[] data, int offset, int length) {
        // The test is written as offset > data.length - length rather than offset + length >
        // data.length, so with length >= 0 it cannot overflow int. A zero length passes even when
        // offset equals data.length.
        if (data == null || offset < 0 || length < 0 || offset > data.length - length) {
            throw new IllegalArgumentException("QR header format error");
        }
    }

    @Override
    public String toString() {
        return "QRReadableHeader{" +
                "infoLength=" + infoLength +
                ", AIDLength=" + AIDLength +
                ", AID='" + AID + '\'' +
                ", CardNumberLength=" + CardNumberLength +
                ", CardNumber='" + CardNumber + '\'' +
                '}';
    }
}
