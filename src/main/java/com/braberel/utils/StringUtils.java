package com.braberel.utils;

public class StringUtils extends com.belvabex.common.utils.StringUtils {
}
