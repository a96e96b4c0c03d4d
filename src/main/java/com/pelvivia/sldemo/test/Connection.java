package com.pelvivia.sldemo.test;

/**
 * A link to the card reader: connect, then send a message and read its reply.
 */
public interface Connection {

    /** 1 when the reader is there (permission may still be asked), -1 when there is none. */
    int connect() throws ConnectException;

    byte[] sendAndReceive(byte[] data, int receiveTimeout) throws ConnectException;
}
