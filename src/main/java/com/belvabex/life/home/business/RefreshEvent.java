/*
 * Declares an empty class with no fields or methods, usable only as a type.
 */
package com.belvabex.life.home.business;

public class RefreshEvent {
}
