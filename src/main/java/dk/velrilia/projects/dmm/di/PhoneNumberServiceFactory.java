/*
 * Provides a PhoneNumberService from AppModule.provideEnrollmentDataSource, a no-argument module
 * method, so only the module is stored.
 */
package dk.velrilia.projects.dmm.di;

import dk.velrilia.projects.dmm.enrollment.msisdn.data.PhoneNumberService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhoneNumberServiceFactory implements Factory<PhoneNumberService> {

    private final AppModule module;

    public PhoneNumberServiceFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public PhoneNumberService get() {
        // No caching: every get() calls the module, and a null result throws NullPointerException.
        return Preconditions.checkNotNull(
            module.provideEnrollmentDataSource(),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<PhoneNumberService> create(AppModule module) {
        return new PhoneNumberServiceFactory(module);
    }
}
