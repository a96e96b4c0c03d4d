package com.selratro.ccks.vcard;

import com.selratro.jna.Pointer;

/**
 * 凭据文件接口.它管理一组封装的凭据相关的数据
 *
 */
public interface ContainerFile {
    /**
     * 获取本凭据文件的名称
     *
     * @return
     */
    String getName();

    /**
     * 向文件中追加指定长度的空数据
     *
     * @param growthSize
     */
    void expand(int growthSize);

    /**
     * 获取指定的凭据文件切片数据
     *
     * @param sliceNo 切片号
     * @param size    预期读取长度，-1表示全读
     * @return 凭据文件切片对象
     */
    Pointer getSlice(int sliceNo, int size);

    /**
     * 更新指定凭据文件切片数据
     *
     * @param slice     代表一个文件片段的描述。
     * @param content   文件切片数据内容
     * @param offset    content数据的文件偏移
     * @param size      content数据需要更新的长度，-1表示全部
     */
    void updateSlice(Pointer slice, byte[] content, int offset, int size);

    /**
     * 更新指定凭据文件切片数据
     *
     * @param slice     代表一个文件片段的描述。
     * @param content   文件切片数据内容
     */
    void updateSlice(Pointer slice, byte[] content);

    /**
     * 获取当前类实例的上下文信息。该方法是给具体实现类使用的。
     *
     * @return
     */
    Pointer getCtx();
}
