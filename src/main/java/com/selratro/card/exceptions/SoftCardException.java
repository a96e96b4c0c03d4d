/*
 * Carries a numeric code alongside the message, and toString shows that code as eight hex digits.
 */
package com.selratro.card.exceptions;

/**
 * 软卡操作异常（非受检），携带可选的错误码（默认0）
 */
public class SoftCardException extends RuntimeException {
    private int code;

    public SoftCardException(String message) {
        super(message);
    }

    public SoftCardException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        // Code 26 prints code=0x0000001A, and code -1 prints code=0xFFFFFFFF.
        return "SoftCardException{" + String.format("code=0x%08X", code) + ",message=" + getMessage() + "}";
    }
}
