/*
 * Integer codes grouped by prefix for log level, padding, encryption algorithm, signed-data
 * hashing, signature layout, key layout and make type. Codes are unique only within a group, and
 * MakerRequest uses the make-type codes.
 */
package com.selratro.ccks;

/**
 * CCKS 常量
 */
public class Const {

    /**日志等级*/
    public static final int LOG_LEVEL_ASSERT = 0;
    public static final int LOG_LEVEL_ERROR = 1;
    public static final int LOG_LEVEL_WARN = 2;
    public static final int LOG_LEVEL_INFO = 3;
    public static final int LOG_LEVEL_DEBUG = 4;
    public static final int LOG_LEVEL_VERBOSE = 5;

    /**填充方式*/
    public static final int PADDING_TYPE_PKCS7 = 0;
    /**
     * Padding codes run consecutively from 0 (PKCS7) to 4 (NONE), so a value outside 0 to 4
     * matches no padding constant.
     */
    public static final int PADDING_TYPE_ONE_AND_ZEROS = 1;
    public static final int PADDING_TYPE_ZEROS_AND_LEN = 2;
    public static final int PADDING_TYPE_ZEROS = 3;
    public static final int PADDING_TYPE_NONE = 4;

    /**加密算法*/
    public static final int ENCRYPT_TYPE_3DES_ECB = 0x0050;
    /**
     * In the encryption codes the second hex digit groups algorithm and key size, and the last
     * digit follows the mode in the name: 0 ECB, 1 CBC, 2 GCM. For example, the AES-256 group is
     * 0x003X, so its GCM code is 0x0032.
     */
    public static final int ENCRYPT_TYPE_3DES_CBC = 0x0051;
    public static final int ENCRYPT_TYPE_AES_128_ECB = 0x0010;
    public static final int ENCRYPT_TYPE_AES_128_CBC = 0x0011;
    public static final int ENCRYPT_TYPE_AES_128_GCM = 0x0012;
    public static final int ENCRYPT_TYPE_AES_192_ECB = 0x0020;
    public static final int ENCRYPT_TYPE_AES_192_CBC = 0x0021;
    public static final int ENCRYPT_TYPE_AES_256_ECB = 0x0030;
    public static final int ENCRYPT_TYPE_AES_256_CBC = 0x0031;
    public static final int ENCRYPT_TYPE_AES_256_GCM = 0x0032;
    public static final int ENCRYPT_TYPE_DES_ECB = 0x0040;
    public static final int ENCRYPT_TYPE_DES_CBC = 0x0041;
    /**
     * 0x0022 takes the GCM slot of the AES-192 group, next to 0x0020 ECB and 0x0021 CBC.
     */
    public static final int SENCRYPT_TYPE_AES_192_GCM = 0x0022;

    /**签名数据类型*/
    public static final int SIGN_DATA_HASH_NONE = 0;/*签名数据不做哈希*/
    public static final int SIGN_DATA_HASH_SHA2 = 1;/*签名数据为SHA-2*/
    public static final int SIGN_DATA_HASH_SHA3 = 2;/*签名数据为SHA-3*/

    /**签名类型*/
    public static final int SIGN_TYPE_CSZ_C_SSZ_S = 0;
    /**
     * The signature-type codes 0 to 3 are distinct values in this group only and overlap the
     * numbers used by other groups.
     */
    public static final int SIGN_TYPE_SZ_CSZ_C_S = 1;
    public static final int SIGN_TYPE_CSZ_C_S = 2;
    public static final int SIGN_TYPE_SZ4_CSZ_C_S = 3;

    /**交易密钥类型*/
    public static final int ENKEY_TYPE_KSZ_ECPSZ_X_Y = 0;
    public static final int ENKEY_TYPE_ECPSZ_X_Y = 1;
    public static final int ENKEY_TYPE_SZ_ECPSZ_X_Y = 2;
    public static final int ENKEY_TYPE_SZ1_ECPSZ_X_Y = 3;

    public static final int ECP_SIZE = 24;

    /**制作类型*/
    public static final int MAKETYPE_ID = 0x01;
    /**
     * Make types start at 1, not 0. The short MakerRequest.create overload uses 3,
     * MAKETYPE_DOMAIN_WITH_ID.
     */
    public static final int MAKETYPE_DOMAIN = 0x02;
    public static final int MAKETYPE_DOMAIN_WITH_ID = 0x03;
    public static final int MAKETYPE_DOMAIN_INFO = 0x04;
}
