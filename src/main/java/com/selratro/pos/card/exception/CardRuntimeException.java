/*
 * Unchecked exception for card operations with an int error code that stays 0 when the
 * one-argument constructor is used.
 */
package com.selratro.pos.card.exception;

/**
 * 卡操作异常，携带可选的错误码（默认0）
 */
public class CardRuntimeException extends RuntimeException {
    private int code;

    public CardRuntimeException(String message) {
        super(message);
    }

    public CardRuntimeException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        // The code prints as eight hex digits, e.g. 255 becomes code=0x000000FF.
        return "CardRuntimeException{" + String.format("code=0x%08X", code) + ",message=" + getMessage() + "}";
    }
}
