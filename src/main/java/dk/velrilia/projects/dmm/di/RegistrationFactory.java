/*
 * Supplies a Registration from the argument-free AppModule.provideRegistration.
 */
package dk.velrilia.projects.dmm.di;

import com.velrilia.ssg.signer.provider.Registration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegistrationFactory implements Factory<Registration> {

    private final AppModule module;

    public RegistrationFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Registration get() {
        // Each get() calls the module again; a null Registration fails with NullPointerException
        // and this message.
        return Preconditions.checkNotNull(
            module.provideRegistration(),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Registration> create(AppModule module) {
        return new RegistrationFactory(module);
    }
}
