/*
 * Event object that carries only a package-visible position value.
 */
package com.braberel.activity.business;

public class UpdateRedPacketEvent {
    int position;
}
