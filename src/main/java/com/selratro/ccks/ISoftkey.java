package com.selratro.ccks;

import com.selratro.jna.Library;
import com.selratro.jna.Native;
import com.selratro.jna.Pointer;

/**
 * @Description:
 *      密码库操作接口
 *
 */
public interface ISoftkey extends Library {

    /**
     * This loads the same softkey library as ICCKSUtil; both bindings map onto one native module.
     */
    ISoftkey INSTANCE = (ISoftkey) Native.loadLibrary("softkey", ISoftkey.class);

    /**
     * 获取当前动态库版本
     * @return
     */
    int softkey_version();

    /**
     * 获取当前日志等级
     * @return
     */
    int softkey_get_log_level();

    /**
     * 设置日志等级
     * @param level
     */
    void softkey_set_log_level(int level);

    /**
     * 设置日志标记
     * @param tag
     */
    void softkey_set_log_tag(String tag);


    /**
     * softkey_start_log
     * <p>
     * 记录日志
     * ** @param[in] strFileName日志文件名
     * ** @param[in] nLevel 日志级别
     */
    void softkey_start_log(String strFileName, int nLevel);

    /**
     * softkey_version_str
     * <p>
     * 获取SDK版本号
     *
     * @return 返回实际的版本信息
     */
    String softkey_version_str();

    /**
     * softkey_create_context
     * <p>
     * 创建上下文
     * ** @param[in] packFileData: 商户密钥数据
     * ** @param[in] nPackFileSize: 商户密钥数据长度
     * ** @param[in] deviceId
     * ** @param[in] phoneInfo
     *
     * @return 上下文
     */
    Pointer softkey_create_context(byte[] packFileData, int nPackFileSize, Pointer deviceId, String phoneInfo);


    /**
     * softkey_clear_key
     * <p>
     *  清除内存密钥
     * @param pointer 上下文句柄
     */
    int softkey_clear_key (final Pointer pointer);

    /**
     * softkey_destroy_context
     * <p>
     * 销毁上下文
     * ** @param[in] pointer 上下文句柄
     */
    void softkey_destroy_context(Pointer pointer);

    /**
     * softkey_get_domain
     * <p>
     * 返回商户标识
     * ** @param[in] hSoftkey  上下文句柄
     *
     * @return 返回商户标识字符串信息
     */
    String softkey_get_domain(Pointer hSoftkey);

    /**
     * softkey_get_deviceid
     * <p>
     * 获取设备标识
     * ** @param hSoftkey  上下文句柄
     *
     * @return 返回设备标识字符串信息
     */
    String softkey_get_deviceid(Pointer hSoftkey, Pointer pOutDataLen);

    /**
     * softkey_import_keys
     * <p>
     * 导入密钥
     * ** @param[in] hSoftkey  上下文句柄
     * ** @param[in] pPackFileData 密钥数据
     * ** @param[in] nPackFileSize 密钥数据长度
     * ** @return 返回操作成功与否
     */
    int softkey_import_keys(Pointer hSoftkey, byte[] pPackFileData, int nPackFileSize);

    /**
     * softkey_import_key
     * <p>
     * 导入密钥
     * ** @param[in] hSoftkey  上下文句柄
     * ** @param[in] pKeyData 密钥数据
     * ** @param[in] nKeyDataLen 密钥数据长度
     * ** @param[in] pPath 密钥路径
     * ** @param[in] nPathLen 密钥路径长度
     * ** @return 返回操作成功与否
     */
    int softkey_import_key(Pointer hSoftkey, byte []pKeyData, int nKeyDataLen, final byte []pPath,int nPathLen);

    /**
     * softkey_import_enckeys
     * <p>
     * 导入密钥
     * ** @param[in] hSoftkey  上下文句柄
     * ** @param[in] hSoftkeyCipher  密钥数据上下文
     * ** @param[in] pInData 密钥数据
     * ** @param[in] nInDataLen 密钥数据长度
     * ** @return 返回操作成功与否
     */
    int softkey_import_enckeys(Pointer hSoftkey, Pointer hSoftkeyCipher, final byte []pInData, int nInDataLen);

    /**
     * softkey_encipher
     * <p>
     * 加密数据
     * ** @param[in]  hSoftkey 上下文句柄
     * @param[in]  nEncryptType 加密类型
     * @param[in]  nPaddingType 填充类型
     * @param[in]  nSignType  签名类型
     * @param[in]  nSignHashType 签名数据类型
     * @param[in]  sm_encrypt_rand 向量
     * @param[in]  sm_encrypt_rand_len 向量长度
     * @param[in]  nKeyType 密钥类型
     * @param[in]  pKeys 密钥数据
     * @param[in]  nKeysLen 密钥数据长度
     * @param[in]  pInData 输入数据
     * @param[in]  nInLen 输入数据长度
     * @param[in]  pOutData 输出数据
     * @param[out] pRet_out_data_len 输出数据长度,bigendian
     *
     * @return OUT_DATA_ERROR:错误数据,其他值为实际数据长度
     */
    int softkey_encipher (Pointer hSoftkey,
                          int nEncryptType, int nPaddingType, int nSignType, int nSignHashType, byte []sm_encrypt_rand, int sm_encrypt_rand_len,
                          int nKeyType, byte []pKeys, int nKeysLen,
                          byte []pInData, int nInLen,
                          byte []pOutData, Pointer pRet_out_data_len);
    /**
     * A variant of softkey_encipher that takes an explicit IV and no sign or key parameters.
     */
    int softkey_encipher_ex(Pointer hSoftkey,
                            int nEncryptType, int nPaddingType, byte[] iv, int iv_len,//向量
                            byte []pInData, int nInLen,
                            byte []pOutData, Pointer pRet_out_data_len);

    /**
     * softkey_sign
     * <p>
     *  签名
     * @param hSoftkey  上下文句柄
     * @param  pInData 提取特征的原始数据
     * @param  dataLen 原始数据长度
     * @param  sign_ms_type 签名类型
     * @param  pEnkeyId 密钥ID
     * @param  pEnkeyIdLen 密钥ID长度
     * @param  hash_type 哈希算法
     * @param  isFile 何种形式返回
     * @param  log  是否将过程信息输出到日志,0-关,1-开;
     * @param  out 特征值
     * @param  outLen 特征值长度
     *
     * @return The return code indicates the success or failure of the function.
     */
    int softkey_sign(Pointer hSoftkey, byte[] pInData, int dataLen, int sign_ms_type, byte []pEnkeyId, int pEnkeyIdLen, int hash_type, int isFile, int log, byte[] out, Pointer outLen);

    /**
     * softkey_sign_check
     * <p>
     * 签验签名
     * ** @param hSoftkey  上下文句柄
     * ** @param signFile 签名数据文件路径或文档
     * ** @param signFileLen 签名数据长度
     * ** @param sign_ms_type 签名类型
     * ** @param pEnkeyId 密钥ID
     * ** @param pEnkeyIdLen 密钥ID长度
     * ** @param hash_type 哈希算法
     * ** @param isFile 何种形式返回
     * ** @param substance 提取签名数据的原始数据文件路径或文档
     * ** @param substanceLen 原始数据长度
     */
    int softkey_sign_check(Pointer hSoftkey, byte[] signFile, int signFileLen, int sign_ms_type, byte[] pEnkeyId, int pEnkeyIdLen, int hash_type, int isFile, byte[] substance,int substanceLen);


    /**
     * ccks_trade_sign
     * <p>
     *  签名
     * @param operator
     * @param suffixPath
     * @param sign_type
     * @param sign_data
     * @param sign_data_len
     * @param encrypt_type
     * @param enckey
     * @param check_data
     * @param dest_in_key
     * @param out_sign_data_len
     * @return
     */
    int ccks_trade_sign(Pointer operator, String suffixPath, int sign_type, String sign_data, int sign_data_len,
                        int encrypt_type, String enckey, String check_data, String dest_in_key, Pointer out_sign_data_len);

    /**
     * 签验签名
     * @param operator
     * @param suffixPath
     * @param sign_type
     * @param encode_type
     * @param idCard
     * @param sign_data
     * @param sign_len
     * @return
     */
    int ccks_trade_sign_check(Pointer operator, String suffixPath, int sign_type, int encode_type, String idCard, String sign_data, int sign_len);

    /**
     * softkey_get_id_count
     * <p>
     *  获取确认方的身份ID个数
     * @param operator
     * @param pRetOutDataLen
     * @return
     */
    int softkey_get_id_count(Pointer operator, Pointer pRetOutDataLen);

    /**
     * softkey_get_id
     * <p>
     *  获取确认方的身份ID
     * @param operator
     * @param nIndex
     * @param id
     * @param pRetOutDataLen
     * @return
     */
    int softkey_get_id(Pointer operator, int nIndex, byte[] id, Pointer pRetOutDataLen);

    /**
     * softkey_qrcode_info
     * <p>
     *  获取二维码信息
     * @param codeData
     * @param outData
     * @return
     */
    int softkey_qrcode_info(byte[] codeData, byte[] outData);

    /**
     * softkey_qrcode_encode
     * <p>
     *  生成二维码信息
     * @param operator 上下文
     * @param suffixPath 后缀规则
     * @param mode 模式
     * @param input_data 用于制作的信息
     * @param ext_data
     * @param ext_data_len
     * @param out_data 二维码数据
     * @param out_data_len 数据长度
     * @return
     */
    int softkey_qrcode_encode(Pointer operator, String suffixPath, int mode, String input_data, byte[] ext_data, int ext_data_len, byte[] out_data, Pointer out_data_len);

    /**
     * softkey_qrcode_decode
     * <p>
     *  解码二维码
     * @param operator
     * @param suffixPath
     * @param mode
     * @param qrcode_in_data
     * @param out_data
     * @param outlen
     * @return
     */
    int softkey_qrcode_decode(Pointer operator, String suffixPath, int mode, String qrcode_in_data, byte[] out_data, Pointer outlen);

    /**
     * softkey_qrcode_v3_decode
     * <p>
     *  解码二维码
     * @param operator
     * @param suffixPath
     * @param code_data
     * @param data_len
     * @return
     */
    int softkey_qrcode_v3_decode(Pointer operator, String suffixPath, byte[] code_data, Pointer data_len);

    /**
     * The decipher counterpart of softkey_encipher, with its parameters in the same order.
     */
    int softkey_decipher(Pointer operator,
                         int nEncryptType, int nPaddingType, int nSignType, int nLowerSignType, byte[] sm_decrypt_rand, int sm_decrypt_len,
                         int nFuncType, byte[] pKeys, int nKeysLen,
                         byte[] pInData, int nInLen,
                         byte[] pOutData, Pointer pRet_out_data_len);
    /**
     * The decipher counterpart of softkey_encipher_ex, taking an explicit IV.
     */
    int softkey_decipher_ex( Pointer hSoftkey,
                             int nEncryptType, int nPaddingType, byte[] iv, int ivLen,
                             byte[] pInData, int nInLen,
                             byte[] pOutData,  Pointer pRet_out_data_len);
    /**
     * Fills the caller-provided int array out_num; num sets the capacity.
     */
    int softkey_get_subdmids(Pointer operator, String eif_pack_path, int num, int[] out_num, Pointer out_num_len);

    /**
     * softkey_get_challenge_code
     * <p>
     *  获取挑战码
     * @param operator
     * @param out_data
     * @param pRetOutDataLen
     * @return
     */
    int softkey_get_challenge_code(Pointer operator, byte[] out_data, Pointer pRetOutDataLen);


    /**
     * softkey_enkey_multi
     * <p>
     *  重新分层加密（同层重加密，异层用NULL数据对齐）
     * @param res_ctx 上下文
     * @param func_idx 加密算法
     * @param hash_algo 哈希算法
     * @param node_cnt 重加密节点数
     * @param re_enckey 异层加密数据（数据外部对齐，对齐结构为【0x00(1Byte); 0x00(2Bytes)... 0x00(2Bytes)】）
     * @param every_node_len 每层的数据长度
     * @param every_node_valid_len 每层有效数据长度
     * @param out_rand 随机数
     * @param out_rand_len 随机数的长度
     * @return
     */
    int softkey_enkey_multi(Pointer res_ctx, int func_idx, int hash_algo, int node_cnt, byte[] re_enckey, int[] every_node_len, int[] every_node_valid_len, byte[] out_rand, Pointer out_rand_len);

    /**
     * softkey_exchage
     * <p>
     *  交易
     * @param operator 上下文
     * @param encryption
     * @param encode_type
     * @param sign_data 请求数据
     * @param sign_data_len 请求数据长度
     * @param driv_fac_type
     * @param key_info
     * @param outexinfo 交易信息
     * @return
     */
    Pointer softkey_exchage(Pointer operator, int encryption, int encode_type, byte[] sign_data, int sign_data_len, int driv_fac_type, byte[] key_info, Pointer outexinfo);

    /**
     * softkey_exchage_release
     * <p>
     *  销毁交易信息
     * @param outexinfo
     */
    void softkey_exchage_release(Pointer outexinfo);

    /**
     *
     * @param operator
     * @param sm_encrypt_rand
     * @param sm_encrypt_rand_len
     * @param pCode
     * @param pCodeLen
     * @param ran_data
     * @param ran_data_len
     * @return
     */
    int softkey_init_decipher(final Pointer operator, final byte[] sm_encrypt_rand, final int sm_encrypt_rand_len,
                              final byte[] pCode, final int pCodeLen,
                              final byte[] ran_data, final Pointer ran_data_len);

    /**
     *
     * @param operator
     * @param sm_encrypt_rand
     * @param sm_encrypt_rand_len
     * @param ran_data
     * @param ran_data_len
     * @param out_data
     * @param out_data_len
     * @return
     */
    int softkey_init_encipher(Pointer operator,
                              byte[] sm_encrypt_rand, int sm_encrypt_rand_len,
                              final byte[] ran_data, final int ran_data_len,
                              byte[] out_data, Pointer out_data_len);


    /**
     * Returns the first id as a Java String converted from native memory.
     */
    String softkey_get_first_id(Pointer operator);


}
