package com.selratro.virtualcard;

/**
 * The identity data idAuth checks.
 */
public class AuthData {
}
