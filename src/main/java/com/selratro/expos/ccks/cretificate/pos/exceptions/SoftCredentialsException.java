/*
 * Checked exception for the certificate layer that can carry an integer code, such as a nonzero
 * native result from CredentialsPosUtil. The constructors without a code leave it 0.
 */
package com.selratro.expos.ccks.cretificate.pos.exceptions;

/**
 * 安全SDK组件异常类
 */
public class SoftCredentialsException extends Exception {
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
        // Prints the code as eight hex digits: 5 gives 0x00000005 and -1 gives 0xFFFFFFFF.
        sb.append(String.format("code=0x%08X",code));
        sb.append(",message=");
        sb.append(getMessage());
        sb.append('}');
        return sb.toString();
    }
}
