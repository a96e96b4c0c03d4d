package com.selratro.virtualcard;

/**
 * A way to pay, as getPayInfo lists them.
 */
public class PayInfo {
}
