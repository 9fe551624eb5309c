package obnodex.dagger;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The shop module's component: it fills the HTTP helper field of the classes that Graphi names.
 */
@Singleton
@Component(modules = {AppModule.class, ApiModule.class})
public interface AppComponent extends Graphi {
}
