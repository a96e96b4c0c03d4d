package com.selratro.qw.greencitysdk.base;

import okhttp3.MediaType;

/**
 * Media types of the SDK's request and response bodies.
 */
public class MediaTypes {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private MediaTypes() {
    }
}
