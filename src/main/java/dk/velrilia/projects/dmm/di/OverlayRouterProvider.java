package dk.velrilia.projects.dmm.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OverlayRouterProvider implements Factory<com.d.a.a_2<com.d.a.a.a_2>> {
    private final MainActivityModule module;

    public OverlayRouterProvider(MainActivityModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public com.d.a.a_2<com.d.a.a.a_2> get() {
        return Preconditions.checkNotNull(
                module.provideOverlayRouter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<com.d.a.a_2<com.d.a.a.a_2>> create(MainActivityModule module) {
        return new OverlayRouterProvider(module);
    }
}
