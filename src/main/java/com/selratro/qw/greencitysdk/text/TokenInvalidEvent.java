package com.selratro.qw.greencitysdk.text;

/**
 * Posted by TokenInterceptor when the server answers retCode "token_invalid".
 */
public class TokenInvalidEvent {
}
