/*
 * Holds the city code, terminal number, card organisation code and a list of city entries.
 * prepareByteData packs them into a single length-prefixed byte array used to initialise the soft
 * POS. Every field must be set, through the full constructor or the setters, before that call. A
 * null field or list makes it throw NullPointerException.
 */
package com.selratro.pos.entities.enums;

import com.selratro.common.utils.ByteUtil;

import java.util.List;

/**
 * 用于初始化 软pos的,城市代码 etc
 */
public class PosTerminalContains {

    /**
     * This is the prefix for the console log in prepareByteData. No separator is added between it
     * and the message.
     */
    private final String TAG = "PosTerminalContains";

    private String cityCode;

    private String termCode;

    private String cardCode;

    private List<String> cityBlankList;

    public PosTerminalContains() {
    }

    public PosTerminalContains(String cityCode, String termCode, String cardCode, List<String> cityBlankList) {
        this.cityCode = cityCode;
        this.termCode = termCode;
        this.cardCode = cardCode;
        this.cityBlankList = cityBlankList;
    }

    /**
     * Layout: [len][cityCode][len][termCode][len][cardCode][2-byte count][count×4 bytes]. For
     * example, a 4-byte city code, an 8-byte terminal code, a 2-byte card code and 2 list entries
     * need 4+1+8+2+2×4+4 = 27 bytes. The count field sits at index 17, and the entries fill 19 to
     * 26.
     */
    public byte[] prepareByteData() {
        StringBuilder sb = new StringBuilder();
        for (String city: cityBlankList) {
            sb.append(city);
        }
        String cityBlank = sb.toString();
        // String.getBytes() uses the platform default charset. The lengths written below are byte
        // counts, which can exceed the character count for non-ASCII text.
        byte[] cityCodeBytes = cityCode.getBytes();
        byte[] termCodeBytes = termCode.getBytes();
        byte[] cardCodeBytes = cardCode.getBytes();

        // Each length prefix is one byte, so each field must be at most 127 bytes to keep a
        // non-negative prefix and a valid copy length.
        byte cityCodeLength = (byte)cityCodeBytes.length;
        byte termCodeLength = (byte)termCodeBytes.length;
        byte cardCodeLength = (byte)cardCodeBytes.length;

        // This is a count of entries, not bytes. Each entry is assumed to take exactly 4 bytes
        // when concatenated.
        short cityBlankLength = (short)cityBlankList.size();

        // The trailing 4 covers the term and card length bytes plus the 2-byte count. The city
        // length byte is the explicit +1.
        int totalLength = cityCodeLength + 1 + termCodeLength + cardCodeLength + cityBlankLength*4 + 4;

        byte[] in = new byte[totalLength];

        //城市代码长度域+数据域
        in[0] = cityCodeLength;
        System.arraycopy(cityCodeBytes, 0, in, 1, cityCodeLength);
        int currentIndex = cityCodeLength + 1;
        //终端机号
        in[currentIndex++] = termCodeLength;
        System.arraycopy(termCodeBytes, 0, in, currentIndex, termCodeLength);
        currentIndex = currentIndex + termCodeLength;
        //终端商号（链接卡的机构号）
        in[currentIndex++] = cardCodeLength;
        System.arraycopy(cardCodeBytes, 0, in, currentIndex, cardCodeLength);
        currentIndex = currentIndex + cardCodeLength;
        //城市白名单
        ByteUtil.putShort(in, cityBlankLength, currentIndex);
        currentIndex += 2;
        // Copies exactly count×4 bytes of the concatenated entries. If the entries add up to fewer
        // bytes, arraycopy throws IndexOutOfBoundsException. Longer entries shift the boundaries
        // and drop the tail.
        System.arraycopy(cityBlank.getBytes(), 0, in, currentIndex, cityBlankLength*4);

        // Prints the whole packed buffer as hex to standard output each time this runs.
        System.out.println(TAG + "init data in hex:\t" + ByteUtil.ByteArrayToHexString(in));
        return in;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getTermCode() {
        return termCode;
    }

    public void setTermCode(String termCode) {
        this.termCode = termCode;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public List<String> getCityBlankList() {
        return cityBlankList;
    }

    public void setCityBlankList(List<String> cityBlankList) {
        this.cityBlankList = cityBlankList;
    }
}
