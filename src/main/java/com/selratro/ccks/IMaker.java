package com.selratro.ccks;

import com.selratro.jna.Library;
import com.selratro.jna.Native;
import com.selratro.jna.Pointer;

/**
 * @Description:
 *      制证库操作接口
 *
 */
public interface IMaker extends Library {

    /**
     * Loads the native maker library when this interface is first used.
     */
    IMaker INSTANCE = (IMaker) Native.loadLibrary("maker", IMaker.class);

    /**
     * 使用安全下载文件进行初始化
     * @param makerSe
     * @param makerSeLen
     * @return
     */
    Pointer maker_create_context(byte[] makerSe, int makerSeLen);

    /**
     * 根据制作信息制作密钥文件
     * @param maker_ctx
     * @param data
     * @param out_len
     * @return
     */
    Pointer maker_make(Pointer maker_ctx, String data, Pointer out_len);

    /**
     * 销毁上下文
     */
    void maker_destroy_context(Pointer ctx);

    /**
     * 生成随机密钥
     * @param maker_ctx
     * @param jsonPackData
     * @param jsonPackDataLen
     * @param strFilePath
     * @param strCkeysId
     * @param in_data_len
     * @return
     */
    Pointer 	maker_get_key (Pointer maker_ctx, byte[] jsonPackData, int jsonPackDataLen, String strFilePath, String strCkeysId, Pointer in_data_len);

    /**
     * 将商户密钥与设备ID制作成密钥文件
     * @param maker_ctx
     * @param packDataDM
     * @param packDataDMLen
     * @param packDataID
     * @param packDataIDLen
     * @param data_len
     * @return
     */
    Pointer 	maker_dm_combine_id (Pointer maker_ctx, byte[] packDataDM, int packDataDMLen, byte[] packDataID, int packDataIDLen, Pointer data_len);

    /**
     * 开始记录日志
     * @param strFileName
     * @param nLevel
     */
    void maker_start_log(String strFileName, int nLevel);
}
