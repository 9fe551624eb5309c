/*
 * Dagger member injector for Pager: it keeps a provider of OkHttpHelper and, on each injectMembers
 * call, writes a fresh get() result into Pager's package-visible field.
 */
package obnodex.utils;

import dagger.MembersInjector;

import javax.inject.Provider;

import obnodex.http.OkHttpHelper;

/**
 * Copies the OkHttpHelper from its provider into Pager.mHttpHelper.
 */
public final class Pager_MembersInjector implements MembersInjector<Pager> {
  private final Provider<OkHttpHelper> mHttpHelperProvider;

  public Pager_MembersInjector(Provider<OkHttpHelper> mHttpHelperProvider) {
    this.mHttpHelperProvider = mHttpHelperProvider;
  }

  public static MembersInjector<Pager> create(Provider<OkHttpHelper> mHttpHelperProvider) {
    return new Pager_MembersInjector(mHttpHelperProvider);
  }

  @Override
  public void injectMembers(Pager instance) {
    // Calls get() on every injection, so whether two Pagers share one helper depends on the
    // provider's scope.
    injectMHttpHelper(instance, mHttpHelperProvider.get());
  }

  /**
   * Writes the field directly, which works only because this class shares Pager's package and the
   * field has package access.
   */
  public static void injectMHttpHelper(Pager instance, OkHttpHelper mHttpHelper) {
    instance.mHttpHelper = mHttpHelper;
  }
}
