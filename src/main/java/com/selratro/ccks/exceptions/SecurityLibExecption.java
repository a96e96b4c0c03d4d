package com.selratro.ccks.exceptions;

/**
 * 安全库执行过程中的异常，它定义了安全库中可能出现的情况，它可以携带两项：错误描述，错误码
 *
 */
public class SecurityLibExecption extends Exception {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public SecurityLibExecption() {
        super();
    }

    /**
     * Constructs a new SecurityLibExecption with the specified detail
     * message.
     *
     * @param message the detail message.
     */
    public SecurityLibExecption(String message) {
        super(message);
    }

    /**
     * Constructs a new SecurityLibExecption with the specified detail
     * message and error code.
     *
     * @param message the detail message.
     * @param code    the error code.
     */
    public SecurityLibExecption(String message, int code) {
        super(message);
        this.code = code;
    }

    /**
     * Returns a short description of this throwable, containing
     * the error code in hex format and the detail message.
     *
     * @return a string representation of this throwable.
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("SecurityLibExecption{");
        // The code prints as eight hex digits, so a negative code such as -3 appears as
        // 0xFFFFFFFD.
        sb.append(String.format("code=0x%08X", code));
        sb.append(",message=");
        sb.append(getMessage());
        sb.append('}');
        return sb.toString();
    }
}
