/*
 * Supplies PasswordInputPresenter instances. get() builds one around the BundleParams from the
 * provider and runs the members injector on it before returning it.
 */
package dk.velrilia.projects.dmm.payment.password.presentation;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import dk.velrilia.projects.dmm.payment.flow.BundleParams;

public final class PasswordInputPresenterFactory implements Factory {
    private final MembersInjector<PasswordInputPresenter> factory;
    private final Provider<BundleParams> store;

    public PasswordInputPresenterFactory(MembersInjector<PasswordInputPresenter> factory, Provider<BundleParams> store) {
        // Asserts only run with assertions enabled.
        assert factory != null;
        this.factory = factory;
        assert store != null;
        this.store = store;
    }

    @Override
    public PasswordInputPresenter get() {
        return MembersInjectors.injectMembers(factory, new PasswordInputPresenter(store.get()));
    }

    /**
     * Static entry point with the same effect as the constructor.
     */
    public static Factory<PasswordInputPresenter> create(MembersInjector<PasswordInputPresenter> factory, Provider<BundleParams> store) {
        return new PasswordInputPresenterFactory(factory, store);
    }
}
