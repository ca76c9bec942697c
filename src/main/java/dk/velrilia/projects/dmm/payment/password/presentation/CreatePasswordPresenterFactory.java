/*
 * Supplies CreatePasswordPresenter instances. get() takes ResetPasswordCommand and BundleParams
 * from their providers, builds the presenter, and runs the members injector on it.
 */
package dk.velrilia.projects.dmm.payment.password.presentation;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import dk.velrilia.projects.dmm.payment.flow.BundleParams;
import dk.velrilia.projects.dmm.payment.password.domain.command.ResetPasswordCommand;

public final class CreatePasswordPresenterFactory implements Factory {
    private final MembersInjector<CreatePasswordPresenter> factory;
    private final Provider<ResetPasswordCommand> passwordService;
    private final Provider<BundleParams> store;

    public CreatePasswordPresenterFactory(MembersInjector<CreatePasswordPresenter> factory, Provider<ResetPasswordCommand> passwordService, Provider<BundleParams> store) {
        // Java asserts, active only with assertions enabled. A null provider otherwise fails later
        // in get().
        assert factory != null;
        this.factory = factory;
        assert passwordService != null;
        this.passwordService = passwordService;
        assert store != null;
        this.store = store;
    }

    @Override
    public CreatePasswordPresenter get() {
        return MembersInjectors.injectMembers(factory, new CreatePasswordPresenter(passwordService.get(), store.get()));
    }

    /**
     * Static entry point with the same effect as the constructor.
     */
    public static Factory<CreatePasswordPresenter> create(MembersInjector<CreatePasswordPresenter> factory, Provider<ResetPasswordCommand> passwordService, Provider<BundleParams> store) {
        return new CreatePasswordPresenterFactory(factory, passwordService, store);
    }
}
