/*
 * Common serializable base type for request bodies; it declares no fields.
 */
package com.selratro.locksdk.model.http.request;

import java.io.Serializable;

public abstract class BaseHttpRequest implements Serializable {
    private static final long serialVersionUID = 3224916555396031755L;
}
