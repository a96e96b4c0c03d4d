package com.pelvivia.sldemo.test;

/**
 * The USB reader could not be reached (no device, no permission, a failed transfer).
 */
public class ConnectException extends Exception {

    public ConnectException(String message) {
        super(message);
    }
}
