package com.garrivex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.garrivex";
  public static final String BUILD_TYPE = "release";
  // Field from build type: release
  public static final int IMKIT_AUTH_TYPE = 1;
  // Field from default config.
  public static final int VERSION_CODE = 70;
  // Field from default config.
  public static final String VERSION_NAME = "2.0";
}
