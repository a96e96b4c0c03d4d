package com.belvabex.xflc.voice.event;

/**
 * Asks the open order to show its form, to be written instead of said.
 */
public class ShowReportItemEvent {
}
