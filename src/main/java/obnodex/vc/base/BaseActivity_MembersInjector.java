/*
 * Sets the mHttpHelper field of BaseActivity from a Provider. injectMembers calls the provider's
 * get() once per call and passes the result to the static injectMHttpHelper, which can also be
 * called directly to assign a given instance.
 */
package obnodex.vc.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import obnodex.http.OkHttpHelper;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<OkHttpHelper> mHttpHelperProvider;

  public BaseActivity_MembersInjector(Provider<OkHttpHelper> mHttpHelperProvider) {
    this.mHttpHelperProvider = mHttpHelperProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<OkHttpHelper> mHttpHelperProvider) {
    return new BaseActivity_MembersInjector(mHttpHelperProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectMHttpHelper(instance, mHttpHelperProvider.get());
  }

  public static void injectMHttpHelper(BaseActivity instance, OkHttpHelper mHttpHelper) {
    instance.mHttpHelper = mHttpHelper;
  }
}
