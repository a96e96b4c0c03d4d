package com.selratro.ccks.enums;

/**
 * 对称加密算法类型; SoftKeySE turns each one into the algorithm code of the softkey library.
 */
public enum EncTypeEnum {
    AES_128_CTR,
    AES_192_CTR,
    AES_256_CTR,
    AES_128_CBC,
    AES_192_CBC,
    AES_256_CBC,
    TDES_CBC
}
