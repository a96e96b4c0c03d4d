package com.selratro.virtualcard;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.selratro.virtualcard";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.1.0-gc-pro";
  public static final String APP_ID = "YOUR_APP_ID";
  public static final String CCKS_PATH = "/selratro/gc_pro";
  public static final String URL_COMMON = "http://tsm.service.example:21000/";
  public static final String URL_PUSH = "tcp://mq.service.example:61614";
}
