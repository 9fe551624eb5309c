/*
 * Single no-argument notification fired when a response has arrived.
 */
package cn.rongcloud.zhongxingtong.ui.support;

public interface Callback {
  void onResponse();
}
