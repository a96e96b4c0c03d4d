/*
 * Adds nothing to com.belvabex.common.utils.DelayUtils; only renames it here.
 */
package com.braberel.utils;

public class DelayUtils extends com.belvabex.common.utils.DelayUtils {
}
