package com.cysavik.russia2019live;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cysavik.russia2019live";
  public static final String BUILD_TYPE = "release";
  // Field from default config.
  public static final int VERSION_CODE = 20;
  // Field from default config.
  public static final String VERSION_NAME = "20.0";
}
