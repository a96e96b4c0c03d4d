package com.selratro.ccks.exceptions;

/**
 * 容器实例非法（未分配或不合法）异常。
 *
 */
public class ContainerInvalidException extends SecurityLibExecption {
    /**
     * Constructs a new ContainerInvalidException with the specified detail
     * message.
     *
     * @param message the detail message.
     */
    public ContainerInvalidException(String message) {
        super(message);
    }

    /**
     * Constructs a new ContainerInvalidException with the specified detail
     * message and error code.
     *
     * @param message the detail message.
     * @param code    the error code.
     */
    public ContainerInvalidException(String message, int code) {
        super(message, code);
    }

    public ContainerInvalidException() {
        // The no-argument form leaves the error code at 0.
        super("container invalid.");
    }
}
