/*
 * Builds the app's dependency graph and fills the OkHttpHelper field of activities, fragments,
 * presenters and pagers. A Builder collects an ApiModule, creating a default one if none was set.
 * The constructor wraps that module's factory in a caching provider once. Each public inject
 * overload forwards to a private helper, which takes the helper from that shared provider and
 * passes it to the type's members injector. Every object injected by one component therefore
 * receives the same OkHttpHelper instance.
 */
package obnodex.dagger;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import obnodex.http.OkHttpHelper;
import obnodex.utils.Pager;
import obnodex.utils.Pager_MembersInjector;
import obnodex.vc.base.BaseActivity;
import obnodex.vc.base.BaseActivity_MembersInjector;
import obnodex.vc.base.BasePresenter;
import obnodex.vc.base.BasePresenter_MembersInjector;
import obnodex.vc.view.ui.fragment.BaseFragment;
import obnodex.vc.view.ui.fragment.BaseFragment_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  private Provider<OkHttpHelper> provideOkHttpHelperProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Equivalent to builder().build() with no modules supplied, so a default ApiModule is used.
  public static AppComponent create() {
    return new Builder().build();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck keeps the first result and returns it on later calls, which is what enforces the
    // singleton scope; without it each get() would construct a new OkHttpHelper.
    this.provideOkHttpHelperProvider = DoubleCheck.provider(ApiModule_ProvideOkHttpHelperFactory.create(builder.apiModule));
  }

  @Override
  public void inject(BaseActivity mainActivity) {
    injectBaseActivity(mainActivity);
  }

  @Override
  public void inject(BaseFragment baseFragment) {
    injectBaseFragment(baseFragment);
  }

  @Override
  public void inject(Pager pager) {
    injectPager(pager);
  }

  @Override
  public void inject(BasePresenter presenter) {
    injectBasePresenter(presenter);
  }

  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectMHttpHelper(instance, provideOkHttpHelperProvider.get());
    return instance;
  }

  private BaseFragment injectBaseFragment(BaseFragment instance) {
    BaseFragment_MembersInjector.injectMHttpHelper(instance, provideOkHttpHelperProvider.get());
    return instance;
  }

  private Pager injectPager(Pager instance) {
    Pager_MembersInjector.injectMHttpHelper(instance, provideOkHttpHelperProvider.get());
    return instance;
  }

  private BasePresenter injectBasePresenter(BasePresenter instance) {
    BasePresenter_MembersInjector.injectMHttpHelper(instance, provideOkHttpHelperProvider.get());
    return instance;
  }

  public static final class Builder {
    private ApiModule apiModule;

    private Builder() {
    }

    public AppComponent build() {
      // Falls back to a fresh ApiModule so build() succeeds without an explicit apiModule call.
      if(this.apiModule == null) {
        this.apiModule = new ApiModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      // Only rejects null; the module is then dropped because no binding in this component reads
      // from AppModule.
      Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }
  }
}
