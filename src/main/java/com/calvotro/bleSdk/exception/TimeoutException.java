/*
 * Checked exception with an optional message; it is separate from
 * java.util.concurrent.TimeoutException, so imports must pick this one.
 */
package com.calvotro.bleSdk.exception;

public class TimeoutException extends Exception {
    public TimeoutException() {
        super();
    }

    public TimeoutException(String message) {
        super(message);
    }
}
