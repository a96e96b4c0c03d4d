/*
 * Checked exception with an optional message, declared by requestRfmSentApduCmd.
 */
package com.calvotro.bleSdk.exception;

public class TransportException extends Exception {
    public TransportException() {
        super();
    }

    public TransportException(String message) {
        super(message);
    }
}
