/*
 * Declares an empty event type with no fields or behaviour.
 */
package com.belvabex.common.business;

public class BusinessValueEvent {
}
