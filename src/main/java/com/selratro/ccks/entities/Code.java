/*
 * Common type of parsed codes, each reporting its own CodeType.
 */
package com.selratro.ccks.entities;

import com.selratro.ccks.enums.CodeType;

/**
 * 解析出的条码数据
 */
public interface Code {
    CodeType getCodeType();
}
