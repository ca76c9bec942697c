/*
 * Supplies a GoogleApiAvailability from AppModule.provideGoogleApi, which takes no inputs, so the
 * module is the only dependency.
 */
package dk.velrilia.projects.dmm.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoogleApiFactory implements Factory<com.google.android.gms.common.GoogleApiAvailability> {

    private final AppModule module;

    public GoogleApiFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public com.google.android.gms.common.GoogleApiAvailability get() {
        // The module is called again on each get(), and a null from it raises NullPointerException
        // with the message below.
        return Preconditions.checkNotNull(
            module.provideGoogleApi(),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<com.google.android.gms.common.GoogleApiAvailability> create(AppModule module) {
        return new GoogleApiFactory(module);
    }
}
