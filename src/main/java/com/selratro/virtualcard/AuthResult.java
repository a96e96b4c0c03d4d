package com.selratro.virtualcard;

/**
 * Outcome of an identity check.
 */
public class AuthResult extends Result {
}
