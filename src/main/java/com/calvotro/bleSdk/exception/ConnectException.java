/*
 * Checked exception with an optional message, declared by connection-dependent reader requests.
 */
package com.calvotro.bleSdk.exception;

public class ConnectException extends Exception {
    public ConnectException() {
        super();
    }

    public ConnectException(String message) {
        super(message);
    }
}
