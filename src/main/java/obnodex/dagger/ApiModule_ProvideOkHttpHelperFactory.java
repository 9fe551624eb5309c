/*
 * Wraps ApiModule's OkHttpHelper method as a Dagger Factory. A component can request the helper
 * through get(), or call the module method directly through the static proxy.
 */
package obnodex.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import obnodex.http.OkHttpHelper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ProvideOkHttpHelperFactory implements Factory<OkHttpHelper> {
  private final ApiModule module;

  public ApiModule_ProvideOkHttpHelperFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public OkHttpHelper get() {
    // Throws a NullPointerException with this message if the module returns null, since the
    // provider is not marked nullable.
    return Preconditions.checkNotNull(module.provideOkHttpHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpHelper> create(ApiModule module) {
    return new ApiModule_ProvideOkHttpHelperFactory(module);
  }

  /** Proxies {@link ApiModule#provideOkHttpHelper()}. */
  public static OkHttpHelper proxyProvideOkHttpHelper(ApiModule instance) {
    return instance.provideOkHttpHelper();
  }
}
