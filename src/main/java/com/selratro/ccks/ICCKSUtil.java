package com.selratro.ccks;

import com.selratro.jna.Library;
import com.selratro.jna.Native;
import com.selratro.jna.Pointer;
import com.selratro.jna.ptr.PointerByReference;

/**
 * @Description:
 *      JNI 接口
 *
 */
public interface ICCKSUtil extends Library {

    /**
     * Loads the native softkey library when the interface is first used; a failed load makes that
     * first use throw.
     */
    ICCKSUtil INSTANCE = (ICCKSUtil) Native.loadLibrary("softkey", ICCKSUtil.class);

    /**
     * 获取ccks版本
     * @return
     */
    int softkey_version();

    /**
     * 设置日志等级
     * @param level
     * @return
     */
    int set_log_level(int level);

    /**
     * 创建密码运算上下文
     * @param exchange_pkr
     * @param path_ksz
     * @param password
     * @param ext_holder
     * @return
     */
    int se_init_operator(PointerByReference exchange_pkr, String path_ksz, String password, String ext_holder);

    /**
     * 基于已有私钥创建商户密码运算上下文
     * @param exchange_pkr
     * @param path_ksz
     * @param maker_ctx
     * @param ext_holder
     * @return
     */
    int se_init_operator_ctx(PointerByReference exchange_pkr, String path_ksz, Pointer maker_ctx, String ext_holder);

    /**
     * 密码运算上下文资源释放
     * @param pkr_ctx
     */
    void se_free_operator(Pointer pkr_ctx);

    /**
     * 从卡中移除扩展ID
     * @param operator
     * @param id
     * @return
     */
    int se_rmv_ext_id(Pointer operator, String id);

    /**
     * 从指定的安全存储文件获取标签名称的个数
     * @param filepath
     * @param num_file
     * @return
     */
    int se_get_dmname_count_by_file(String filepath, Pointer num_file);

    /**
     * 获取安全存储文件内密钥标签的名称
     * @param nbuf
     * @param ok
     * @param name_file
     * @param filepath
     * @return
     */
    int se_get_dmname_by_file(int nbuf, byte[] ok, Pointer name_file, String filepath);

    /**
     * 获取卡内公钥对应密钥标签名称数量
     * @param operator
     * @param num_ckeys
     * @return
     */
    int ccks_get_domain_number_by_se(Pointer operator, Pointer num_ckeys);

    /**
     * 获取卡内公钥对应密钥标签名称
     * @param operator
     * @param index
     * @param outdata
     * @param out_len
     * @return
     */
    int ccks_get_domain_by_se(Pointer operator, int index, byte[] outdata, Pointer out_len);

    /**
     * 获取卡内公钥对应密钥标签名称下密钥个数
     * @param domain
     * @param nsize
     * @return
     */
    int ccks_get_ckeys_num(String domain, Pointer nsize);

    /**
     * 按索引获取密钥标签名称下的密钥ID
     * @param domain
     * @param index
     * @param buff
     * @param nbuff
     * @return
     */
    int ccks_get_ckeysId_by_idx(String domain, int index, byte[] buff, Pointer nbuff);

    /**
     * 导入外部密钥加密密钥类型数据
     * @param operator 上下文
     * @param suffixPath
     * @param stage
     * @param data 数据
     * @param data_len 数据长度
     * @return
     */
    int ccks_import_keys_encipher(Pointer operator, String suffixPath, int stage, byte[] data, int data_len);

    /**
     * 基于另一上下文导入外部密钥加密密钥类型数据
     * @param operator 上下文
     * @param cipher_ctx
     * @param suffixPath
     * @param stage
     * @param data 数据
     * @param data_len 数据长度
     * @return
     */
    int ccks_import_keys_encipher_ctx(Pointer operator, Pointer cipher_ctx, String suffixPath, int stage, String data, int data_len);

    /**
     * 初始化加密
     * @param operator 上下文
     * @param suffixPath
     * @param iv 初始化向量
     * @param iv_len 初始化向量长度
     * @param ran_data
     * @param ran_data_len
     * @param pout
     * @param pout_len
     * @return
     */
    int ccks_init_encipher(Pointer operator, String suffixPath, byte[] iv, int iv_len, byte[] ran_data, int ran_data_len, byte[] pout, Pointer pout_len);

    /**
     * 初始化解密
     * @param operator 上下文
     * @param suffixPath
     * @param iv 初始化向量
     * @param iv_len 初始化向量长度
     * @param pout
     * @param pout_len
     * @return
     */
    int ccks_init_decipher(Pointer operator, String suffixPath, byte[] iv, int iv_len, byte[] pout, Pointer pout_len);

    /**
     * 导入密钥文件
     * @param operator 上下文
     * @param suffixPath
     * @param pkg_data
     * @return
     */
    int ccks_import_keys(Pointer operator, String suffixPath, String pkg_data);

    /**
     * 导入密钥数据
     * @param operator 上下文
     * @param suffixPath
     * @param pkg_data
     * @param pkg_data_len
     * @param key_id
     * @param key_id_len
     * @return
     */
    int ccks_import_key(Pointer operator, String suffixPath, byte[] pkg_data, int pkg_data_len, byte[] key_id, int key_id_len);

    /**
     * 交易请求
     * @param operator 上下文
     * @param suffixPath
     * @param type 交易类型
     * @param mode
     * @param iv
     * @param iv_len
     * @param encrypt_type
     * @param exData 交易信息
     * @param out_data_len 交易后数据长度
     * @return
     */
    int ccks_exchange(Pointer operator, String suffixPath, int type, int mode, byte[] iv, int iv_len, int encrypt_type, byte[] exData, Pointer out_data_len);

    /**
     * 加密数据
     * @param operator
     * @param suffixPath
     * @param type
     * @param mode
     * @param iv
     * @param iv_len
     * @param encrypt_type
     * @param in_data
     * @param in_data_len
     * @param out_data
     * @param out_data_len
     * @return
     */
    int ccks_encipher(Pointer operator, String suffixPath, int type, int mode, byte[] iv, int iv_len, int encrypt_type, byte[] in_data, int in_data_len, byte[] out_data, Pointer out_data_len);

    /**
     * 解密数据
     * @param operator
     * @param suffixPath
     * @param type
     * @param mode
     * @param iv
     * @param iv_len
     * @param encrypt_type
     * @param in_data
     * @param in_data_len
     * @param out_data
     * @param out_data_len
     * @return
     */
    int ccks_decipher(final Pointer operator, final String suffixPath, final int type, final int mode, final byte[] iv, final int iv_len, final int encrypt_type, final byte[] in_data, final int in_data_len, final byte[] out_data, final Pointer out_data_len);

    /**
     * 获取硬件序列号
     * @param operator
     * @param suffixPath
     * @param out_str
     * @param out_str_len
     * @return
     */
    int ccks_get_hardware_number(Pointer operator, String suffixPath, byte[] out_str, Pointer out_str_len);

    /**
     * 获取DMID信息
     * @param operator
     * @param suffixPath
     * @param dm_file
     * @param dm_file_info
     * @param dm_file_info_len
     * @return
     */
    int ccks_get_id(Pointer operator, String suffixPath, int dm_file, byte[] dm_file_info, Pointer dm_file_info_len);

    /**
     * 获取ID数量
     * @param operator
     * @param suffixPath
     * @param iNums
     * @return
     */
    int ccks_get_id_number(Pointer operator, String suffixPath, Pointer iNums);

    /**
     * 获取加密后的ID
     * @param operator
     * @param buf_data
     * @param in_len
     * @param encrypt_type
     * @param enc_data
     * @param enc_data_len
     * @return
     */
    int ccks_get_id_encipher(Pointer operator, byte[] buf_data, int in_len, int encrypt_type, byte[] enc_data, Pointer enc_data_len);

    /**
     * Takes the same operator context as the other ccks calls. The result goes into pBufOut and
     * its length into pBufOutLen.
     */
    int ccks_get_subdmids(Pointer operator, String suffixPath, int bufNum, String strFileName, int nLen, byte[] pBufOut, Pointer pBufOutLen);

    /**
     * 二维码编码
     * @param operator
     * @param suffixPath
     * @param iQrCodeType
     * @param strQrCode
     * @param pBufExt
     * @param pBufExtLen
     * @param pBufOut
     * @param pBufOutLen
     * @return
     */
    int csc_qrcode_encode(Pointer operator, String suffixPath, int iQrCodeType, String strQrCode, byte[] pBufExt, int pBufExtLen, byte[] pBufOut, Pointer pBufOutLen);

    /**
     * 二维码解码
     * @param operator
     * @param suffixPath
     * @param iQrCodeType
     * @param strQrCode
     * @param pBufOut
     * @param pBufOutLen
     * @return
     */
    int csc_qrcode_decode(Pointer operator, String suffixPath, int iQrCodeType, String strQrCode, byte[] pBufOut, Pointer pBufOutLen);

    /**
     * 获取挑战码
     * @param operator
     * @param suffixPath
     * @param challenge_code
     * @param challenge_code_len
     * @return
     */
    int ccks_get_challenge_code(Pointer operator, String suffixPath, byte[] challenge_code, Pointer challenge_code_len);

    /**
     * 签名
     * @param operator
     * @param suffixPath
     * @param sign_type
     * @param sign_data
     * @param sign_data_len
     * @param mac_exdata
     * @param mac_exdata_len
     * @param modulus_type
     * @param sign_data_out
     * @param sm_encrypt_rand
     * @param sm_encrypt_seed
     * @param out_sign_data_len
     * @return
     */
    int ccks_trade_sign(Pointer operator, String suffixPath, int sign_type, byte[] sign_data, int sign_data_len, byte[] mac_exdata, int mac_exdata_len, int modulus_type, byte[] sign_data_out, byte[] sm_encrypt_rand, byte[] sm_encrypt_seed, Pointer out_sign_data_len);

    /**
     * 校验签名
     * @param operator
     * @param sign_data
     * @param sign_data_len
     * @param check_sign_data
     * @param check_sign_data_len
     * @param check_sign_type
     * @param mac_exdata
     * @param sm_decrypt_rand
     * @param sm_decrypt_rand_len
     * @return
     */
    int ccks_trade_sign_check(Pointer operator, byte[] sign_data, int sign_data_len, byte[] check_sign_data, int check_sign_data_len, int check_sign_type, byte[] mac_exdata, byte[] sm_decrypt_rand, int sm_decrypt_rand_len);

    /**
     * 签名数据
     * @param operator
     * @param suffixPath
     * @param in_data
     * @param in_data_len
     * @param extern_mkid_hash
     * @param extern_mkid_sign
     * @param extern_mkid_sign_len
     * @param out_data
     * @param out_data_len
     * @return
     */
    int ccks_sign(Pointer operator, String suffixPath, byte[] in_data, int in_data_len, int extern_mkid_hash, byte[] extern_mkid_sign, int extern_mkid_sign_len, byte[] out_data, Pointer out_data_len);

    /**
     * 校验签名数据
     * @param operator
     * @param suffixPath
     * @param in_data
     * @param in_data_len
     * @param extern_mkid_hash
     * @param extern_mkid_sign
     * @param extern_mkid_sign_len
     * @param check_data
     * @param check_data_len
     * @return
     */
    int ccks_sign_check(Pointer operator, String suffixPath, byte[] in_data, int in_data_len, int extern_mkid_hash, byte[] extern_mkid_sign, int extern_mkid_sign_len, byte[] check_data, int check_data_len);

    /**
     * 获取码信息
     * @param code
     * @param strUUID
     * @return
     */
    int ccks_get_code_info(byte[] code, byte[] strUUID);

}
