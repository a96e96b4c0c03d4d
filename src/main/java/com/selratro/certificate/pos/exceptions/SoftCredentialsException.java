/*
 * Exception that carries an optional integer code next to its message. toString prints the code as
 * eight uppercase hex digits, so code 36864 shows as code=0x00009000.
 */
package com.selratro.certificate.pos.exceptions;

public class SoftCredentialsException extends Exception {
    /**
     * Stays 0 unless the two-argument constructor or setCode sets it.
     */
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public SoftCredentialsException() {
    }

    public SoftCredentialsException(String message) {
        super(message);
    }

    public SoftCredentialsException(String message, int code) {
        super(message);
        this.code = code;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("SecurityLibExecption{");
        sb.append(String.format("code=0x%08X", code));
        sb.append(",message=");
        sb.append(getMessage());
        sb.append('}');
        return sb.toString();
    }
}
