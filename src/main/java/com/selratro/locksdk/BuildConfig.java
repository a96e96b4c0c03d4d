package com.selratro.locksdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.selratro.locksdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0.5-xy";
  // Fields from build type: release
  public static final String URL_BASE_HTML = "http://ftp.example/";
  public static final String LOCK_SDK_VERSION = "1.0.0";
  public static final String APP_VERSION = "1.0";
  public static final String CHANNEL_ID = "10001";
  public static final String SERVER_TSM_CCKS_ID = "tsm.csc.so";
  public static final String SERVER_LEGION_CCKS_ID = "201608020000010";
  public static final String URL_TSM_SDK_BASE = "http://tsm.example:21000/";
  public static final String URL_LEGION_BASE = "http://legion.example/";
  public static final int CONFIG_LOG_LEVEL = 4;
}
