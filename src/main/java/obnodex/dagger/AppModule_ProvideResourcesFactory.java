/*
 * Adapts AppModule's provideResources method into a Dagger Factory of Android Resources. get()
 * rejects a null result, and the static proxy calls the method directly.
 */
package obnodex.dagger;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideResourcesFactory implements Factory<Resources> {
  private final AppModule module;

  public AppModule_ProvideResourcesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Resources get() {
    // Throws a NullPointerException with this message if AppModule yields null.
    return Preconditions.checkNotNull(module.provideResources(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Resources> create(AppModule module) {
    return new AppModule_ProvideResourcesFactory(module);
  }

  /** Proxies {@link AppModule#provideResources()}. */
  public static Resources proxyProvideResources(AppModule instance) {
    return instance.provideResources();
  }
}
