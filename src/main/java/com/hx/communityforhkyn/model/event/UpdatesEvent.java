/*
 * Event class with no fields; an instance carries only its type.
 */
package com.hx.communityforhkyn.model.event;

public class UpdatesEvent {
}
