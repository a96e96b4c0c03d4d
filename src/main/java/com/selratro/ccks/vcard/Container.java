package com.selratro.ccks.vcard;

import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.jna.Pointer;

import java.io.Closeable;

/**
 * 凭据容器接口，凭据容器包含一组凭据文件，能控制对应凭据文件的读写。
 *
 */
public interface Container extends Closeable {
    /**
     * 获取凭据容器实现类所对应的机构代码
     *
     * @return
     */
    int getId();

    /**
     * 获取凭据容器实现类所对应的用户代码
     *
     * @return
     */
    String getUserId();

    /**
     * 获取容器状态。详见实现类细节。
     *
     * @return 状态
     */
    int getStatus();

    /**
     * 擦除所有文件。
     */
    void erase();

    /**
     * 获取支持本实现类所支持的所有文件名称。
     *
     * @return 如果所有文件都没有分配，则返回空数组
     */
    String[] getFiles() throws SecurityLibExecption;

    /**
     * 查询指定文件是否存在。
     *
     * @param name 文件名
     * @return 满足条件，则返回true，否则返回false
     */
    boolean containsFile(String name);

    /**
     * 添加并生成一个指定名称的文件
     *
     * @param name     文件名
     * @param fileSize 文件大小
     */
    void addFile(String name, byte[] fileSize) throws SecurityLibExecption;

    /**
     * 添加并生成一个指定名称的文件
     *
     * @param name     文件名
     * @param fileSize 文件大小
     * @param offset  offset
     * @param length  fileSize数据长度
     */
    void addFile(String name, byte[] fileSize, int offset, int length) throws SecurityLibExecption;

    /**
     * 获取将要使用的文件
     *
     * @param name 文件名
     * @return 满足条件则返回文件，否则返回null
     */
    ContainerFile getFile(String name) throws SecurityLibExecption;

    /**
     * 删除容器中的文件
     *
     * @param name 文件名
     * @return 删除成功则返回true，否则返回false
     */
    boolean removeFile(String name);

    /**
     * 获取当前类实例的上下文信息。该方法是给具体实现类使用的。
     *
     * @return
     */
    Pointer getCtx();
}
