/*
 * Exposes the module's activity, typed as ActivityResultSource, through
 * MainActivityModule.provideMainApp(). Each get() returns that activity, and a null result fails
 * with NullPointerException.
 */
package dk.velrilia.projects.dmm.di;

import dk.velrilia.projects.dmm.ActivityResultSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainAppProvider implements Factory<ActivityResultSource> {
    private final MainActivityModule module;

    public MainAppProvider(MainActivityModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ActivityResultSource get() {
        return Preconditions.checkNotNull(
                module.provideMainApp(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ActivityResultSource> create(MainActivityModule module) {
        return new MainAppProvider(module);
    }
}
