package com.braberel.utils.record;

public class FileUtil extends com.belvabex.common.utils.FileUtil {
}
