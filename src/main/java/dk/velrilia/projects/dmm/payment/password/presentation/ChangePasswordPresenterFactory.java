/*
 * Supplies ChangePasswordPresenter instances. get() takes the command and BundleParams from their
 * providers, builds the presenter, and runs the members injector on it before returning it.
 */
package dk.velrilia.projects.dmm.payment.password.presentation;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import dk.velrilia.projects.dmm.payment.flow.BundleParams;
import dk.velrilia.projects.dmm.payment.password.domain.command.ChangePasswordCommand;

public final class ChangePasswordPresenterFactory implements Factory {
    private final MembersInjector<ChangePasswordPresenter> factory;
    private final Provider<ChangePasswordCommand> passwordService;
    private final Provider<BundleParams> store;

    public ChangePasswordPresenterFactory(MembersInjector<ChangePasswordPresenter> factory, Provider<ChangePasswordCommand> passwordService, Provider<BundleParams> store) {
        // These checks are Java asserts, so they only run when assertions are enabled. Otherwise a
        // null provider only fails later, inside get().
        assert factory != null;
        this.factory = factory;
        assert passwordService != null;
        this.passwordService = passwordService;
        assert store != null;
        this.store = store;
    }

    @Override
    public ChangePasswordPresenter get() {
        return MembersInjectors.injectMembers(factory, new ChangePasswordPresenter(passwordService.get(), store.get()));
    }

    /**
     * Static entry point with the same effect as the constructor.
     */
    public static Factory<ChangePasswordPresenter> create(MembersInjector<ChangePasswordPresenter> factory, Provider<ChangePasswordCommand> passwordService, Provider<BundleParams> store) {
        return new ChangePasswordPresenterFactory(factory, passwordService, store);
    }
}
