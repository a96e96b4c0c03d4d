package com.selratro.ccks.enums;

/**
 * 组合密钥（CKEYS）类型; CKEYS80 is the combined key set the SE encrypts and decrypts with.
 */
public enum CkeysTypeEnum {
    CKEYS80
}
