package com.selratro.expos.ccks.cretificate.pos;

import com.selratro.jna.Library;
import com.selratro.jna.Native;
import com.selratro.jna.Pointer;

/**
 * 本接口是证书信息生成和验证的pos接口（动态库接口）
 */
@Deprecated
public interface ICredentialsPosUtil extends Library {
    /**
     * The native library is loaded when this interface is first initialised. If loading fails,
     * every use of INSTANCE fails.
     */
    ICredentialsPosUtil INSTANCE = Native.loadLibrary("softpos", ICredentialsPosUtil.class);

    /**
     * 初始化
     *
     * @param logPath       日志路径
     * @param logPathLength 日志路径长度
     * @return 0 if successful. else error code needed to check
     */
    int softpos_certification_init(String logPath, int logPathLength);

    /**
     * 获取APDU选择应用指令
     *
     * @param commandBox  用于盛放APDU返回结果
     * @param cmdlenpoint 返回结果长度
     * @return 0 if successful. else error code needed to check
     */
    int softpos_select_aid_cmd(byte[] commandBox, Pointer cmdlenpoint);

    /**
     * 生成签名请求指令 对服务器挑战码进行签名
     *
     * @param data        需要签名的内容
     * @param timestamp   时间戳(秒)
     * @param commandBox  用于盛放APDU返回结果
     * @param cmdlenpoint 返回结果长度
     * @return 0 if successful. else error code needed to check
     */
    int softpos_get_cert_authentication_cmd(byte[] data, int timestamp, byte[] commandBox, Pointer cmdlenpoint);

    /**
     * 返回校验签名指令
     *
     * @param data        需要验签的数据data
     * @param len         需要验签的内容长度
     * @param commandBox  用于盛放APDU返回结果
     * @param cmdlenpoint 返回结果长度
     * @return 0 if successful. else error code needed to check
     */
    int softpos_check_cert_authentication_cmd(byte[] data, int len, byte[] commandBox, Pointer cmdlenpoint);

    /**
     * 释放所有资源
     */
    void softpos_container_close();

    /**
     * 开启日志
     *
     * @param logPath 日志文件路径
     * @param level   显示等级
     */
    void softpos_start_log(String logPath, int level);

    /**
     * 选择给定标准下的指定应用
     *
     * @param Standards 标准
     * @param aid       应用
     * @param aid_len   应用长度
     * @return 0 if successful. else error code needed to check
     */
    int softpos_select_application(byte Standards, byte[] aid, int aid_len);

    /**
     * 获取版本信息（方便调试）
     *
     * @return 版本信息
     */
    String softpos_version();
}
