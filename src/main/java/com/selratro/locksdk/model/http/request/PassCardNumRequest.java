/*
 * Request type with no fields beyond its serializable base.
 */
package com.selratro.locksdk.model.http.request;

public class PassCardNumRequest extends BaseHttpRequest {
}
