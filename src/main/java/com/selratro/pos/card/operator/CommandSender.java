/*
 * Single-method channel that sends one APDU to the card and returns its raw response.
 */
package com.selratro.pos.card.operator;

/**
 * 向卡发送一条APDU指令并取回响应（含状态字）
 */
public interface CommandSender {
    byte[] sendCommand(byte[] command);
}
