/*
 * Holds the state of one POS exchange: the native session whose current step and command drive it,
 * the card check data, a trade tag, the amount and the step limit. inReplay compares the session's
 * current step with maxStep, and getPosCommand reads the command from the session, so both need a
 * session set first.
 */
package com.selratro.pos.entities.messenger;

import com.selratro.pos.entities.CardCheckInfo;
import com.selratro.pos.entities.NativeOutData;
import com.selratro.pos.entities.enums.PosState;
import com.selratro.pos.exceptions.SoftposRuntimeException;

import java.util.Arrays;

public class PosRequest {
    private String AID;
    private int serialNumber;
    private byte[] sendToPos;
    /**
     * Declared volatile, like amount, so a write from one thread is seen by later reads on another
     * thread without locking.
     */
    volatile PosState state;
    NativeOutData posSession;
    CardCheckInfo cardCheckInfo;
    private String tradeTag;
    volatile int amount;
    private int maxStep;


    /**
     * maxStep is fixed here, and no setter changes it later.
     */
    public PosRequest(NativeOutData posSession,int maxStep) {
        this.posSession = posSession;
        this.maxStep = maxStep;
    }

    public int currentStep(){
        // Reads the step from the session on each call, so a null session throws
        // NullPointerException here rather than the SoftposRuntimeException that getPosCommand
        // throws.
        return posSession.getCurrentStep();
    }

    public byte[] getPosCommand() {
        if (null == posSession){
            throw new SoftposRuntimeException("no command find");
        }
        return posSession.getCommand();
    }

    public NativeOutData getPosSession() {
        return posSession;
    }

    public void setPosSession(NativeOutData posSession) {
        this.posSession = posSession;
    }

    public CardCheckInfo getCardCheckInfo() {
        return cardCheckInfo;
    }

    public void setCardCheckInfo(CardCheckInfo cardCheckInfo) {
        this.cardCheckInfo = cardCheckInfo;
    }

    public PosState getState() {
        return state;
    }

    public void setState(PosState state) {
        this.state = state;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean inReplay(){
        // True while the session step is at or below maxStep. With maxStep 3, step 3 gives true
        // and step 4 gives false.
        return posSession.getCurrentStep() <= maxStep;
    }

    public int getMaxStep() {
        return maxStep;
    }

    public String getTradeTag() {
        return tradeTag;
    }

    public void setTradeTag(String tradeTag) {
        this.tradeTag = tradeTag;
    }

    @Override
    public String toString() {
        return "PosRequest{" +
                "AID='" + AID + '\'' +
                ", serialNumber=" + serialNumber +
                ", sendToPos=" + Arrays.toString(sendToPos) +
                ", state=" + state +
                ", posSession=" + posSession +
                ", cardCheckInfo=" + cardCheckInfo +
                ", tradeTag='" + tradeTag + '\'' +
                ", amount=" + amount +
                ", maxStep=" + maxStep +
                '}';
    }
}
