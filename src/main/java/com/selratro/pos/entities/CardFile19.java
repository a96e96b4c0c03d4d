/*
 * Parses the card's 0x19 file record from native, keeping the AID as hex and the domain read from
 * the first five bytes of the file content. A failed read is represented by makeReadFailedResult,
 * whose domain stays null, so getDomain callers must handle null.
 */
package com.selratro.pos.entities;

import com.selratro.common.utils.ArrayUtils;
import com.selratro.common.utils.ByteUtil;
import com.selratro.pos.exceptions.SoftposRuntimeException;

/**
 * 卡 0x19 文件。native 返回的数据布局：AID长度(2) | AID | 文件长度(2) | 文件内容；
 * 文件内容以 5 字节 BCD 的应用索引（机构号）开头，它标识卡所属的域。
 */
public class CardFile19 {
    private static final int DOMAIN_LENGTH = 5;

    private String aid;
    private String domain;
    private boolean readFailed;

    public static CardFile19 parse(byte[] data) {
        if (data == null || data.length < 4) {
            throw new SoftposRuntimeException("card 0x19 data is too short");
        }
        // Unsigned 16-bit AID length; the check below keeps the AID and both length fields inside
        // data.
        int aidLen = ByteUtil.getShort(data, 0) & 0xFFFF;
        if (aidLen > data.length - 4) {
            throw new SoftposRuntimeException("card 0x19 data is malformed");
        }
        CardFile19 file = new CardFile19();
        file.aid = ByteUtil.ByteArrayToHexString(data, 2, aidLen);
        // Skips the AID and the 2-byte content length field; the body runs to the end of data, and
        // the stated content length is not read.
        int index = 2 + aidLen + 2;
        byte[] body = ArrayUtils.subarray(data, index, data.length);
        // The domain needs five body bytes: with aidLen 7, data must hold at least 2 + 7 + 2 + 5 =
        // 16 bytes.
        if (body.length < DOMAIN_LENGTH) {
            throw new SoftposRuntimeException("card 0x19 data is too short");
        }
        // Only the first five body bytes are decoded; anything after them is ignored.
        file.domain = ByteUtil.bcd2Str(body, 0, DOMAIN_LENGTH);
        return file;
    }

    /**
     * 读取失败时的占位结果，domain 为 null
     */
    public static CardFile19 makeReadFailedResult() {
        CardFile19 file = new CardFile19();
        file.readFailed = true;
        return file;
    }

    public String getDomain() {
        return domain;
    }

    @Override
    public String toString() {
        return "CardFile19{aid='" + aid + "', domain='" + domain + "', readFailed=" + readFailed + '}';
    }
}
