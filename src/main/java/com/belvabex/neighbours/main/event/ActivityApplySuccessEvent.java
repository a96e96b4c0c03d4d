package com.belvabex.neighbours.main.event;

/**
 * Event posted once an activity application has been sent, so the activity screens reload.
 */
public class ActivityApplySuccessEvent {
}
