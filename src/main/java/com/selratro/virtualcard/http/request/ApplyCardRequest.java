package com.selratro.virtualcard.http.request;

/**
 * Request body applying for a virtual card.
 */
public class ApplyCardRequest {
}
