package com.belvabex.neighbours.main.event;

/**
 * Event posted when the labels a user can pick from have changed, so the label screen reloads.
 */
public class SelectLabelEvent {
}
