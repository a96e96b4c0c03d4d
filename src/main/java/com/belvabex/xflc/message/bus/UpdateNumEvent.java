package com.belvabex.xflc.message.bus;

/**
 * Posted after notices or comments were read or cleared, so the message screen fetches its unread
 * counts again and refreshes the numbers on its tabs.
 */
public class UpdateNumEvent {
}
