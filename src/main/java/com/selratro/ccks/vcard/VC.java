package com.selratro.ccks.vcard;

import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.jna.Pointer;

import java.io.Closeable;

/**
 * 虚拟安全环境(虚拟卡)接口类。
 *
 */
public interface VC extends Closeable {

    /**
     * 向虚拟安全环境（虚拟卡）发送命令。
     *
     * @param apdu 命令
     * @param offset  apdu内容偏移量
     * @param length  apdu内容长度
     * @return 响应
     */
    byte[] command(byte[] apdu, int offset, int length) throws SecurityLibExecption;

    /**
     * 向虚拟安全环境（虚拟卡）发送命令。
     *
     * @param apdu 命令
     * @return 响应
     */
    byte[] command(byte[] apdu) throws SecurityLibExecption;

    /**
     * 向虚拟安全环境（虚拟卡）发送命令。
     *
     * @param le       响应字节长度
     * @param apdu 命令字节内容
     * @param data     命令附加数据
     * @return 命令执行应答内容
     */
    byte[] command(int le, String apdu, String... data) throws SecurityLibExecption;

    /**
     * 向虚拟安全环境（虚拟卡）发送命令。
     *
     * @param apdu 命令字节内容
     * @param data     命令附加数据
     * @return 命令执行应答内容
     */
    byte[] command(String apdu, String... data) throws SecurityLibExecption;

    /**
     * 获取当前类实例的上下文信息。该方法是给具体实现类使用的。
     *
     * @return
     */
    Pointer getCtx();
}
