/*
 * Puts an OkHttpHelper into ShopClassiyActivity's injected mHttpHelper field; injectMembers asks
 * the stored Provider for one on each call.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import cn.rongcloud.zhongxingtong.server.network.http.OkHttpHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopClassiyActivity_MembersInjector implements MembersInjector<ShopClassiyActivity> {
  private final Provider<OkHttpHelper> mHttpHelperProvider;

  public ShopClassiyActivity_MembersInjector(Provider<OkHttpHelper> mHttpHelperProvider) {
    this.mHttpHelperProvider = mHttpHelperProvider;
  }

  public static MembersInjector<ShopClassiyActivity> create(Provider<OkHttpHelper> mHttpHelperProvider) {
    return new ShopClassiyActivity_MembersInjector(mHttpHelperProvider);
  }

  @Override
  public void injectMembers(ShopClassiyActivity instance) {
    injectMHttpHelper(instance, mHttpHelperProvider.get());
  }

  /**
   * Static setter for a helper already in hand. It writes the protected field directly, which
   * works because both classes share a package.
   */
  public static void injectMHttpHelper(ShopClassiyActivity instance, OkHttpHelper mHttpHelper) {
    instance.mHttpHelper = mHttpHelper;
  }
}
