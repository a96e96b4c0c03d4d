package com.belvabex.common.utils;

/** The app's AES text cipher; the one in com.braberel.utils does the work. */
public class AESOperator {

    public static com.braberel.utils.AESOperator getInstance() {
        return com.braberel.utils.AESOperator.getInstance();
    }
}
