package com.selratro.expos.ccks.pos;

import com.selratro.ccks.utils.ArrayUtils;
import com.selratro.common.utils.ByteUtil;

/**
 * Card 文件15。数据布局：AID长度(2) | AID | 文件长度(2) | 文件内容
 */
@Deprecated
public class CardFile15 {
    /**
     * 应用标识
     */
    private String aid;
    /**
     * 文件内容（十六进制）
     */
    private String content;

    public void parse(byte[] data) {
        if (data == null || data.length < 4) {
            System.err.println("card data is too short!");
            return;
        }
        int aidLen = ByteUtil.getShort(data, 0) & 0xFFFF;
        if (aidLen > data.length - 4) {
            System.err.println("card data is malformed!");
            return;
        }
        aid = ByteUtil.ByteArrayToHexString(data, 2, aidLen);
        int index = 2 + aidLen;
        int bodyLen = ByteUtil.getShort(data, index) & 0xFFFF;
        index += 2;
        content = ByteUtil.ByteArrayToHexString(ArrayUtils.subarray(data, index, index + bodyLen));
    }

    @Override
    public String toString() {
        return "CardFile15{aid='" + aid + "', content='" + content + "'}";
    }
}
