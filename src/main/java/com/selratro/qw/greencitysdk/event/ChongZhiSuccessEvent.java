package com.selratro.qw.greencitysdk.event;

/**
 * Recharge (充值) finished successfully.
 */
public class ChongZhiSuccessEvent {
}
