package com.mivodor.touhou;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mivodor.touhou";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 30335;
  public static final String VERSION_NAME = "3.3.35";
}
