/*
 * Exposes MainActivityModule.provideAppBarLayout() as a Dagger Factory, so each get() reads the
 * AppBarLayout from the activity the module holds.
 */
package dk.velrilia.projects.dmm.di;

import android.support.design.widget.AppBarLayout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppBarLayoutProvider implements Factory<AppBarLayout> {
    private final MainActivityModule module;

    public AppBarLayoutProvider(MainActivityModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public AppBarLayout get() {
        // If the activity has no AppBarLayout to return, this throws NullPointerException.
        return Preconditions.checkNotNull(
                module.provideAppBarLayout(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppBarLayout> create(MainActivityModule module) {
        return new AppBarLayoutProvider(module);
    }
}
