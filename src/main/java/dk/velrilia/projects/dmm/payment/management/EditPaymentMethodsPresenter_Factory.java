/*
 * Builds presenters for dependency injection: each get call takes a command from the command
 * provider, constructs a presenter with it and runs the members injector on the result before
 * returning it. The static create method gives callers this factory without naming the
 * constructor.
 */
package dk.velrilia.projects.dmm.payment.management;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import dk.velrilia.projects.dmm.payment.management.domain.command.LoadPaymentCardsCommand;

import javax.inject.Provider;

public final class EditPaymentMethodsPresenter_Factory implements Factory<EditPaymentMethodsPresenter> {

    private final MembersInjector<EditPaymentMethodsPresenter> membersInjector;
    private final Provider<LoadPaymentCardsCommand> commandProvider;

    public EditPaymentMethodsPresenter_Factory(
            MembersInjector<EditPaymentMethodsPresenter> membersInjector,
            Provider<LoadPaymentCardsCommand> commandProvider) {
        // These asserts only guard when assertions are enabled; otherwise a null argument shows up
        // only at the first get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert commandProvider != null;
        this.commandProvider = commandProvider;
    }

    @Override
    public EditPaymentMethodsPresenter get() {
        return provideEditPaymentMethodsPresenter();
    }

    public static Factory<EditPaymentMethodsPresenter> create(
            MembersInjector<EditPaymentMethodsPresenter> membersInjector,
            Provider<LoadPaymentCardsCommand> commandProvider) {
        return new EditPaymentMethodsPresenter_Factory(membersInjector, commandProvider);
    }

    public EditPaymentMethodsPresenter provideEditPaymentMethodsPresenter() {
        // Construction comes before member injection, so injected members are set only after the
        // constructor has stored the command.
        return MembersInjectors.injectMembers(
                membersInjector, new EditPaymentMethodsPresenter(commandProvider.get()));
    }
}
