package com.belvabex.xflc.voice.event;

/**
 * Asks the open order to be submitted.
 */
public class CommitEvent {
}
