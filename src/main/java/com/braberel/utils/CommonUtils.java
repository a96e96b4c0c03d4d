package com.braberel.utils;

public class CommonUtils extends com.belvabex.common.utils.CommonUtils {
}
