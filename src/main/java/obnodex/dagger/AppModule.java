/*
 * Dagger module that keeps the Context it is built with and provides that Context's Resources for
 * injection.
 */
package obnodex.dagger;

import android.content.Context;
import android.content.res.Resources;

import dagger.Module;
import dagger.Provides;

/**
 * Module that supplies the application's resources.
 */
@Module
public class AppModule {

    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    /**
     * Unscoped, so every injection calls getResources again.
     */
    @Provides
    protected Resources provideResources() {
        return context.getResources();
    }
}
