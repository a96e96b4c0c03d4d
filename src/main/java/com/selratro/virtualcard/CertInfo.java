package com.selratro.virtualcard;

/**
 * An electronic certificate (id) type or one applied for.
 */
public class CertInfo {
}
