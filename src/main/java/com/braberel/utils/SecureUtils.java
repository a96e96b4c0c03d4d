/*
 * Makes the common package's security helpers available under the app's utils package.
 */
package com.braberel.utils;

public class SecureUtils extends com.belvabex.common.utils.SecureUtils {
}
