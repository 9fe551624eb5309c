package cn.rongcloud.zhongxingtong;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "cn.rongcloud.zhongxingtong";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 20220217;
  public static final String VERSION_NAME = "3.0.05";
}
