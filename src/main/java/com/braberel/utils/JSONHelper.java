/*
 * Adds nothing to com.belvabex.common.utils.JSONHelper; only renames it here.
 */
package com.braberel.utils;

public class JSONHelper extends com.belvabex.common.utils.JSONHelper {
}
