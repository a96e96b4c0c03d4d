/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package com.selsatra.model.base.event;

public class CancerAccountEvent {
}
