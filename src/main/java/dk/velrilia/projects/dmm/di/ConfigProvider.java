/*
 * Supplies the TokenSource from AppModule.provideTokenSource(). It has no further inputs, so get()
 * depends only on the module. Each call asks the module again, and a null return throws
 * NullPointerException.
 */
package dk.velrilia.projects.dmm.di;

import com.velrilia.common.core.auth.TokenSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigProvider implements Factory<TokenSource> {
    private final AppModule module;

    public ConfigProvider(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public TokenSource get() {
        return Preconditions.checkNotNull(
                module.provideTokenSource(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TokenSource> create(AppModule module) {
        return new ConfigProvider(module);
    }
}
