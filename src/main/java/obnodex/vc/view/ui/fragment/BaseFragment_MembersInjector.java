/*
 * Dagger members injector that fills BaseFragment's mHttpHelper field: create wraps a provider,
 * and injectMembers gets an OkHttpHelper from it on each call and hands it to the static setter.
 */
package obnodex.vc.view.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import obnodex.http.OkHttpHelper;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<OkHttpHelper> mHttpHelperProvider;

  public BaseFragment_MembersInjector(Provider<OkHttpHelper> mHttpHelperProvider) {
    this.mHttpHelperProvider = mHttpHelperProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<OkHttpHelper> mHttpHelperProvider) {
      return new BaseFragment_MembersInjector(mHttpHelperProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectMHttpHelper(instance, mHttpHelperProvider.get());
  }

  /**
   * Assigns the field directly, so mHttpHelper must not be private in BaseFragment.
   */
  public static void injectMHttpHelper(BaseFragment instance, OkHttpHelper mHttpHelper) {
    instance.mHttpHelper = mHttpHelper;
  }
}
