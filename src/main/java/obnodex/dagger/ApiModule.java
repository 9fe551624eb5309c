/*
 * Supplies one shared OkHttpHelper per component, marked as a Dagger singleton for injection.
 */
package obnodex.dagger;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import obnodex.http.OkHttpHelper;

@Module
public class ApiModule {

    @Singleton
    @Provides
    protected OkHttpHelper provideOkHttpHelper() {
        return new OkHttpHelper();
    }
}
