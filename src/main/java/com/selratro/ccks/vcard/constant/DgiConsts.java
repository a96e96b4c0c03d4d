/*
 * Map keys used with DGI data: the B0A0 tag, the numbered keys that BinFileUtil.analysDGIB0A0
 * produces, the B001 to B003 and TK tags that getKeyInfo copies out, and two field names for
 * product ID and trade amount.
 */
package com.selratro.ccks.vcard.constant;

public interface DgiConsts {

    /**
     * B0A0：终端交易密钥
     */
    public static final String DGIB0A0 = "B0A0";
    /**
     * Numbered keys append a decimal index to B0A0 without padding, so B0A09 is followed by
     * B0A010; the index ends at 15, which matches the map capacity in analysDGIB0A0.
     */
    public static final String DGIB0A01 = "B0A01";
    public static final String DGIB0A02 = "B0A02";
    public static final String DGIB0A03 = "B0A03";
    public static final String DGIB0A04 = "B0A04";
    public static final String DGIB0A05 = "B0A05";
    public static final String DGIB0A06 = "B0A06";
    public static final String DGIB0A07 = "B0A07";
    public static final String DGIB0A08 = "B0A08";
    public static final String DGIB0A09 = "B0A09";
    public static final String DGIB0A010 = "B0A010";
    public static final String DGIB0A011 = "B0A011";
    public static final String DGIB0A012 = "B0A012";
    public static final String DGIB0A013 = "B0A013";
    public static final String DGIB0A014 = "B0A014";
    public static final String DGIB0A015 = "B0A015";

    /**
     * B001 子应用前语、B002:子应用的版本号、 B003:子应用的APID
     */
    public static final String DGIB0001 = "B001";
    public static final String DGIB0002 = "B002";
    public static final String DGIB0003 = "B003";

    /**
     * TK:传输密钥
     */
    public static final String TK = "TK";

    /**
     * 商品ID
     */
    public static final String PRODID = "prdtId";

    /**
     * 交易金额
     */
    public static final String AMOUNT = "tradeAmt";
}
