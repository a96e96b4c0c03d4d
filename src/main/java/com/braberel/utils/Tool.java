/*
 * Makes the common package's general tools available under the app's utils package.
 */
package com.braberel.utils;

public class Tool extends com.belvabex.common.utils.Tool {
}
