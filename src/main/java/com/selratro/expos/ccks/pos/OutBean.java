package com.selratro.expos.ccks.pos;

import java.util.Arrays;

/**
 * native softpos 一步的输出：type(1) | loopNum(1) | balance(4) | cmdLen(2) | cmd，
 * type 0x0f 时 cmd 之后还带交易记录
 */
@Deprecated
public class OutBean {
    private byte type;
    /**
     * 首次调用时为循环步数，type 2 时为错误码
     */
    private int loopNum;
    private byte[] balance;
    private byte[] cmdLen;
    private byte[] cmdSendToCard;
    private byte[] tradeLogVo;
    private int currentStep;

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public int getLoopNum() {
        return loopNum;
    }

    public void setLoopNum(int loopNum) {
        this.loopNum = loopNum;
    }

    public byte[] getBalance() {
        return balance;
    }

    public void setBalance(byte[] balance) {
        this.balance = balance;
    }

    public void setCmdLen(byte[] cmdLen) {
        this.cmdLen = cmdLen;
    }

    public byte[] getCmdSendToCard() {
        return cmdSendToCard;
    }

    public void setCmdSendToCard(byte[] cmdSendToCard) {
        this.cmdSendToCard = cmdSendToCard;
    }

    public byte[] getTradeLogVo() {
        return tradeLogVo;
    }

    public void setTradeLogVo(byte[] tradeLogVo) {
        this.tradeLogVo = tradeLogVo;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    @Override
    public String toString() {
        return "OutBean{" +
                "type=" + type +
                ", loopNum=" + loopNum +
                ", balance=" + Arrays.toString(balance) +
                ", cmdLen=" + Arrays.toString(cmdLen) +
                ", cmdSendToCard=" + Arrays.toString(cmdSendToCard) +
                ", tradeLogVo=" + Arrays.toString(tradeLogVo) +
                ", currentStep=" + currentStep +
                '}';
    }
}
