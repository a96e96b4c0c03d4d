/*
 * Plain holder of the server's answer; both fields are strings and stay null until set, e.g. when
 * the answer's JSON is read.
 */
package com.selratro.pos.entities;

/**
 * 加密机（服务端）对 CardCheckInfo 的验证结果。errorCode "00" 表示成功；
 * cmd 是验证产生的数据（如 MAC2），随结果以 JSON 交回 native 继续流程。
 */
public class CardCheckResult {
    /**
     * Compared as text: success is the two-character string "00", not a number.
     */
    private String errorCode;
    private String cmd;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    @Override
    public String toString() {
        return "CardCheckResult{errorCode='" + errorCode + "', cmd='" + cmd + "'}";
    }
}
