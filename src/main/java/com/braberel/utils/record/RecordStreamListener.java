/*
 * Callback that receives a byte array together with begin and end positions.
 */
package com.braberel.utils.record;

public interface RecordStreamListener{
    /**
     * 返回数据
     * @param data
     */
    public void recordOfByte(byte[] data, int begin, int end);
}
