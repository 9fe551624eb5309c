/*
 * Sets the mHttpHelper field of BasePresenter from a Provider. injectMembers calls the provider's
 * get() once per call and hands the result to the static injectMHttpHelper, which can also be
 * called directly to assign a given instance.
 */
package obnodex.vc.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import obnodex.http.OkHttpHelper;

public final class BasePresenter_MembersInjector implements MembersInjector<BasePresenter> {
  private final Provider<OkHttpHelper> mHttpHelperProvider;

  public BasePresenter_MembersInjector(Provider<OkHttpHelper> mHttpHelperProvider) {
    this.mHttpHelperProvider = mHttpHelperProvider;
  }

  public static MembersInjector<BasePresenter> create(Provider<OkHttpHelper> mHttpHelperProvider) {
    return new BasePresenter_MembersInjector(mHttpHelperProvider);
  }

  @Override
  public void injectMembers(BasePresenter instance) {
    injectMHttpHelper(instance, mHttpHelperProvider.get());
  }

  public static void injectMHttpHelper(BasePresenter instance, OkHttpHelper mHttpHelper) {
    instance.mHttpHelper = mHttpHelper;
  }
}
