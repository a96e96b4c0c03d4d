package com.pelvivia.sldemo.test;

/**
 * Stand-in for the USB card reader vendor's key constants. The reader's DES key is in no file of
 * the project and none is made up: the key is empty, so the reader's external authentication
 * (Device.externalAuth) always fails, as with a reader that is not there.
 */
public class KeyConstants {
    public static final byte[] DES_KEY = new byte[0];
}
