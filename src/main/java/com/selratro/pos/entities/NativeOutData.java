/*
 * Decodes one output buffer of a native softpos step into its command type, step count or error
 * code, 4-byte balance and the command bytes to forward. currentStep is not in the buffer and is
 * set by the caller. clone copies both arrays, so a kept snapshot shares no bytes with the
 * original.
 */
package com.selratro.pos.entities;

import com.selratro.common.utils.ArrayUtils;
import com.selratro.common.utils.ByteUtil;
import com.selratro.pos.entities.enums.CommandEnum;
import com.selratro.pos.exceptions.SoftposRuntimeException;

/**
 * native softpos 每一步的输出。
 * 输出缓冲区布局：type(1) | loopNum或错误码(1) | balance(4) | cmdLen(2) | cmd(cmdLen)
 */
public class NativeOutData implements Cloneable {
    /**
     * Fixed header: 1 type + 1 count or code + 4 balance + 2 length = 8 bytes.
     */
    private static final int HEAD_LENGTH = 8;

    private CommandEnum commandType;
    private int loopNumOrErrorCode;
    private byte[] balance;
    private byte[] command;
    private int currentStep;

    public static NativeOutData convertCommand(byte[] out) {
        if (out == null || out.length < HEAD_LENGTH) {
            throw new SoftposRuntimeException("native out data too short");
        }
        NativeOutData data = new NativeOutData();
        data.commandType = CommandEnum.convert(out[0]);
        // Masked to 0..255, so a byte 0xFF reads as 255, not -1.
        data.loopNumOrErrorCode = out[1] & 0xFF;
        // Balance is bytes 2 to 5; the end index 6 is exclusive.
        data.balance = ArrayUtils.subarray(out, 2, 6);
        int len = ByteUtil.getShort(out, 6) & 0xFFFF;
        // The stated length must fit after the header: a 12-byte buffer allows len up to 4, and a
        // larger value is rejected instead of truncated.
        if (len > out.length - HEAD_LENGTH) {
            throw new SoftposRuntimeException("native out data length out of range: " + len);
        }
        data.command = ArrayUtils.subarray(out, HEAD_LENGTH, HEAD_LENGTH + len);
        return data;
    }

    public CommandEnum getCommandType() {
        return commandType;
    }

    /**
     * The step count on the first exchange, the error code when the type is COMMAND_FAILED.
     */
    public int getLoopNumOrErrorCode() {
        return loopNumOrErrorCode;
    }

    public byte[] getBalance() {
        return balance;
    }

    /**
     * Converts the four balance bytes through ByteUtil.bytesToInt, starting at offset 0.
     */
    public int getBalanceInInt() {
        return ByteUtil.bytesToInt(balance, 0);
    }

    public byte[] getCommand() {
        return command;
    }

    public void setCommand(byte[] command) {
        this.command = command;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    @Override
    public NativeOutData clone() {
        try {
            // super.clone copies fields shallowly, so the arrays are copied next to give the clone
            // its own bytes.
            NativeOutData copy = (NativeOutData) super.clone();
            copy.balance = balance == null ? null : balance.clone();
            copy.command = command == null ? null : command.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            // Not reachable while the class implements Cloneable; wrapping it unchecked keeps the
            // clone signature free of checked exceptions.
            throw new SoftposRuntimeException(e);
        }
    }

    @Override
    public String toString() {
        return "NativeOutData{" +
                "commandType=" + commandType +
                ", loopNumOrErrorCode=" + loopNumOrErrorCode +
                ", balance=" + (balance == null ? null : ByteUtil.ByteArrayToHexString(balance)) +
                ", command=" + (command == null ? null : ByteUtil.ByteArrayToHexString(command)) +
                ", currentStep=" + currentStep +
                '}';
    }
}
