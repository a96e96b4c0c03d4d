package com.selratro.pos.entities;

import com.selratro.common.utils.ArrayUtils;
import com.selratro.common.utils.ByteUtil;
import com.selratro.pos.exceptions.SoftposRuntimeException;

/**
 * 卡 0x16 文件。native 返回的数据布局：AID长度(2) | AID | 文件长度(2) | 文件内容
 */
public class CardFile16 {
    private String aid;
    /**
     * 文件内容（十六进制）
     */
    private String content;
    private boolean readFailed;

    /**
     * Parses the card's 0x16 file record from native into hex strings for its AID and its content.
     * makeReadFailedResult stands in for a failed read; its aid and content stay null and
     * readFailed is true.
     */
    public static CardFile16 parse(byte[] data) {
        if (data == null || data.length < 4) {
            throw new SoftposRuntimeException("card 0x16 data is too short");
        }
        // Masking with 0xFFFF makes the length unsigned, 0 to 65535.
        int aidLen = ByteUtil.getShort(data, 0) & 0xFFFF;
        // The AID must leave room for both 2-byte length fields: a 9-byte record allows aidLen up
        // to 5.
        if (aidLen > data.length - 4) {
            throw new SoftposRuntimeException("card 0x16 data is malformed");
        }
        CardFile16 file = new CardFile16();
        file.aid = ByteUtil.ByteArrayToHexString(data, 2, aidLen);
        // With aidLen 3 the AID spans bytes 2 to 4, the content length sits at 5 and 6, and the
        // content begins at byte 7.
        int index = 2 + aidLen;
        int bodyLen = ByteUtil.getShort(data, index) & 0xFFFF;
        index += 2;
        file.content = ByteUtil.ByteArrayToHexString(ArrayUtils.subarray(data, index, index + bodyLen));
        return file;
    }

    /**
     * 读取失败时的占位结果
     */
    public static CardFile16 makeReadFailedResult() {
        CardFile16 file = new CardFile16();
        file.readFailed = true;
        return file;
    }

    @Override
    public String toString() {
        return "CardFile16{aid='" + aid + "', content='" + content + "', readFailed=" + readFailed + '}';
    }
}
