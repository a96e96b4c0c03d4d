/*
 * Unchecked counterpart of SoftPosException, with the same code field and text format plus the
 * standard cause and suppression constructors. Only the (message, code) constructor sets code;
 * every other constructor leaves it 0 until setCode is called.
 */
package com.selratro.pos.exceptions;

public class SoftposRuntimeException extends RuntimeException {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public SoftposRuntimeException() {
        super();
    }

    public SoftposRuntimeException(String message) {
        super(message);
    }

    public SoftposRuntimeException(String message, int code) {
        super(message);
        this.code = code;
    }

    public SoftposRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public SoftposRuntimeException(Throwable cause) {
        super(cause);
    }

    public SoftposRuntimeException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    @Override
    public String toString() {
        // Uses the same layout as SoftPosException. With the cause-only constructor, getMessage
        // returns the cause's toString, so that text is what gets printed after message=.
        StringBuffer sb = new StringBuffer("SoftposRuntimeException{\n");
        sb.append(String.format("code=0x%08X",this.code));
        sb.append(",message=");
        sb.append(this.getMessage());
        sb.append("\n}");
        return sb.toString();
    }
}
