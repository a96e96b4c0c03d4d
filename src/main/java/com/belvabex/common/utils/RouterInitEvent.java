package com.belvabex.common.utils;

/**
 * 一个 router的初始化的event，
 */
public class RouterInitEvent {
}
