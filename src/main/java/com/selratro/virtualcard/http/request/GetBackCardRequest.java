package com.selratro.virtualcard.http.request;

/**
 * Request body getting back a virtual card applied for before.
 */
public class GetBackCardRequest {
}
