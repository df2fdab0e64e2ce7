package com.privivio.beast;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.privivio.angela";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "angela";
  public static final int VERSION_CODE = 401181644;
  public static final String VERSION_NAME = "2.1.13";
}
