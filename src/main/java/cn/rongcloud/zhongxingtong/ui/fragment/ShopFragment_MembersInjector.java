/*
 * Sets the mHttpHelper field of a ShopFragment from a provider. The constructor or create keeps
 * the provider, and each injectMembers call takes one OkHttpHelper from it and passes it to the
 * static injectMHttpHelper, which can also be called directly with a helper.
 */
package cn.rongcloud.zhongxingtong.ui.fragment;

import cn.rongcloud.zhongxingtong.server.network.http.OkHttpHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopFragment_MembersInjector implements MembersInjector<ShopFragment> {
  private final Provider<OkHttpHelper> mHttpHelperProvider;

  public ShopFragment_MembersInjector(Provider<OkHttpHelper> mHttpHelperProvider) {
    this.mHttpHelperProvider = mHttpHelperProvider;
  }

  public static MembersInjector<ShopFragment> create(Provider<OkHttpHelper> mHttpHelperProvider) {
    return new ShopFragment_MembersInjector(mHttpHelperProvider);
  }

  @Override
  public void injectMembers(ShopFragment instance) {
    injectMHttpHelper(instance, mHttpHelperProvider.get());
  }

  public static void injectMHttpHelper(ShopFragment instance, OkHttpHelper mHttpHelper) {
    instance.mHttpHelper = mHttpHelper;
  }
}
