/*
 * Provides TokenStorage from AppModule.provideTokenStorage, which needs no inputs.
 */
package dk.velrilia.projects.dmm.di;

import com.velrilia.common.core.storage.TokenStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TokenStorageFactory implements Factory<TokenStorage> {

    private final AppModule module;

    public TokenStorageFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public TokenStorage get() {
        // Invoked anew per get(); a null storage object triggers NullPointerException with this
        // message.
        return Preconditions.checkNotNull(
            module.provideTokenStorage(),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<TokenStorage> create(AppModule module) {
        return new TokenStorageFactory(module);
    }
}
