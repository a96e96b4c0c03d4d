package com.selratro.pos.entities.enums;

/**
 * 一次Pos指令流程的状态
 */
public enum PosState {
    /**
     * 正在与native/卡交换指令
     */
    COMMAND_SENDING,
    /**
     * 流程中断，等待外部（加密机）验证后继续
     */
    COMMAND_BREAK,
    /**
     * 流程成功结束
     */
    COMMAND_SUCCESS_FINISH,
    /**
     * 流程失败结束
     */
    COMMAND_FAILED_FINISH
}
