package com.selratro.pos.entities.enums;

/**
 * 卡的连接状态
 */
public enum CardState {
    /**
     * 未打开
     */
    OFFLINE,
    /**
     * 打开失败
     */
    OPEN_FAILURE,
    /**
     * 可用
     */
    READY,
    /**
     * 已关闭
     */
    CLOSED
}
