package com.selratro.virtualcard;

/**
 * An order of the SDK, as queryOrderInfoById reads it.
 */
public class OrderInfo {
}
