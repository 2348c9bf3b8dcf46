package com.ixletia.taroko;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.wishmobile.tarokoapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 205201;
  public static final String VERSION_NAME = "2.5.2";
  public static final String HOST = "https://app.example/";
  public static final String API_HOST = "https://api.example/api/";
  public static final String SKMPAY_SHARE_URL = "https://m.shop.example/Select/ShareDetail";
  public static final String SKMPAY_URL = "https://wallet.example/api/";
  public static final String SKM_API_URL = "http://203.0.113.10:7060/";
  public static final String SKM_INTEGRATION_URL = "https://member.example:7064";
  public static final String STORE_TIME_INFO_API_URL = "https://www.store.example/ApiDataGet/";
  public static final String TAROKO_SHARE_URL = "https://app.example/Deal/ProductShare";
}
