package com.braberel.utils;

/**
 * The size helpers of com.belvabex.common.utils.LayoutUtils (getCompressHeight, set*LayoutWH),
 * under the name the app's own screens import.
 */
public class LayoutUtils extends com.belvabex.common.utils.LayoutUtils {
}
