/*
 * Empty event class. Subscribers react to its type alone, as it carries no data.
 */
package com.belvabex.neighbours.main.event;

public class ActivityPublishSuccessEvent {
}
