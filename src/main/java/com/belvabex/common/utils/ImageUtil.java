package com.belvabex.common.utils;

/**
 * Picture helpers (pick, path of a pick, small server picture, decode, save) under the common
 * package; the work is done by {@link com.braberel.utils.ImageUtil}.
 */
public class ImageUtil extends com.braberel.utils.ImageUtil {
}
