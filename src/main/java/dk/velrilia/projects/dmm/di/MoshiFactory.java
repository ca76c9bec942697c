/*
 * Exposes the Moshi instance from AppModule.provideMoshi to Dagger, with no other dependencies.
 */
package dk.velrilia.projects.dmm.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoshiFactory implements Factory<Moshi> {

    private final AppModule module;

    public MoshiFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Moshi get() {
        // Called again on each get(); a null Moshi throws NullPointerException with this message.
        return Preconditions.checkNotNull(
            module.provideMoshi(),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<Moshi> create(AppModule module) {
        return new MoshiFactory(module);
    }
}
