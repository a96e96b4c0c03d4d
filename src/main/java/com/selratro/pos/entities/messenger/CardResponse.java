/*
 * Holds one card response with no setter; the array is kept by reference, not copied.
 */
package com.selratro.pos.entities.messenger;

/**
 * 卡对一条指令的响应，原样交回native作为下一步的输入
 */
public class CardResponse {
    private byte[] cardBack;

    public CardResponse(byte[] cardBack) {
        this.cardBack = cardBack;
    }

    public byte[] getCardBack() {
        return cardBack;
    }
}
