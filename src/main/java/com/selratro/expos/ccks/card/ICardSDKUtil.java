package com.selratro.expos.ccks.card;

import com.selratro.jna.Library;
import com.selratro.jna.Native;
import com.selratro.jna.Pointer;

@Deprecated
public interface ICardSDKUtil extends Library {

    /**
     * Loads the native "softcard" library when the interface is first used.
     */
    ICardSDKUtil INSTANCE = (ICardSDKUtil) Native.loadLibrary("softcard", ICardSDKUtil.class);

    void free_cardfile();

    /**
     * out must be large enough for the response; out_size points to an int that receives the
     * number of bytes written.
     */
    int command_proxy(byte[] in, int in_size, byte[] out, Pointer out_size);


    /**
     * @param user_data_cacle           CCKS通用数据密钥
     * @param recfg_data_cacle          充注数据密钥
     * @param cacle_name                CCKS标识
     * @param cacle_len                 CCKS标识长度
     * @param recfg_name                软卡文件路径
     * @param recfg_len                 软卡文件路径长度
     * @param user_data_cackprotectfile 加密文件路径
     * @param cackprotectfile_len       加密文件路径长度
     * @param softcard_file_path        日志文件路径
     * @param softcard_file_path_len    日志文件路径长度
     * @return 0 表示成功
     */
    int load_file_system(Pointer user_data_cacle, Pointer recfg_data_cacle, String cacle_name, int cacle_len, String recfg_name, int recfg_len, String user_data_cackprotectfile, int cackprotectfile_len, String softcard_file_path, int softcard_file_path_len);

    /**
     * @param logfile 日志文件路径
     * @param loglevel 日志层级
     */
    void softcard_start_log(String logfile, int loglevel);
}
