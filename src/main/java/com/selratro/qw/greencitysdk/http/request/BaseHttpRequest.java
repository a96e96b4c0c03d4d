package com.selratro.qw.greencitysdk.http.request;

import java.io.Serializable;

/**
 * Common serializable base of the SDK's request bodies.
 */
public abstract class BaseHttpRequest implements Serializable {
    private static final long serialVersionUID = 3224916555396031755L;
}
