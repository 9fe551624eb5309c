/*
 * Defines custom permission names as string constants, so code can refer to them by field instead
 * of retyping the full names.
 */
package cn.rongcloud.zhongxingtong;

public final class Manifest {
  /**
   * Each value begins with the application id; TT_PANGOLIN and MESSAGE add an extra segment before
   * ".permission".
   */
  public static final class permission
  {
    public static final java.lang.String C2D_MESSAGE = "cn.rongcloud.zhongxingtong.permission.C2D_MESSAGE";

    public static final java.lang.String MIPUSH_RECEIVE = "cn.rongcloud.zhongxingtong.permission.MIPUSH_RECEIVE";

    public static final java.lang.String TT_PANGOLIN = "cn.rongcloud.zhongxingtong.openadsdk.permission.TT_PANGOLIN";

    public static final java.lang.String KW_SDK_BROADCAST = "cn.rongcloud.zhongxingtong.permission.KW_SDK_BROADCAST";

    public static final java.lang.String MESSAGE = "cn.rongcloud.zhongxingtong.push.permission.MESSAGE";

    public static final java.lang.String BROADCAST = "cn.rongcloud.zhongxingtong.permission.BROADCAST";
  }
}
