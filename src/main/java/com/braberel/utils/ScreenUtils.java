/*
 * Makes the common package's screen helpers available under the app's utils package.
 */
package com.braberel.utils;

public class ScreenUtils extends com.belvabex.common.utils.ScreenUtils {
}
