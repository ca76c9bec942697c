/*
 * Builds TicketDetailsPresenter instances for Dagger. Each get call takes one value from each
 * provider, passes them to the presenter constructor, and runs members injection on the new
 * presenter before returning it. Nothing is cached, so every call asks the providers again and
 * returns a new presenter.
 */
package dk.velrilia.projects.dmm.ticket.details.presentation;

import android.app.Application;

import com.velrilia.ticketing.Clock;

import dk.velrilia.projects.dmm.common.LocaleProvider;
import dk.velrilia.projects.dmm.enrollment.msisdn.data.PhoneNumberService;
import dk.velrilia.projects.dmm.ticket.details.loader.TicketLoader;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

@SuppressWarnings({"unchecked", "javadoc"})
public final class TicketDetailsPresenterFactory implements Factory<TicketDetailsPresenter> {
    private final MembersInjector<TicketDetailsPresenter> membersInjector;
    private final Provider<Clock> clockProvider;
    private final Provider<TicketLoader> interactorProvider;
    private final Provider<PhoneNumberService> msisdnStoreProvider;
    private final Provider<Application> applicationProvider;
    // Supplies the LocaleProvider passed as the presenter's last constructor argument.
    private final Provider<LocaleProvider> viewProvider;

    public TicketDetailsPresenterFactory(
            MembersInjector<TicketDetailsPresenter> membersInjector,
            Provider<Clock> clockProvider,
            Provider<TicketLoader> interactorProvider,
            Provider<PhoneNumberService> msisdnStoreProvider,
            Provider<Application> applicationProvider,
            Provider<LocaleProvider> viewProvider) {
        // These assert statements check for null only when Java assertions are enabled; otherwise
        // a null provider is stored and only fails later, in get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert clockProvider != null;
        this.clockProvider = clockProvider;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
        assert msisdnStoreProvider != null;
        this.msisdnStoreProvider = msisdnStoreProvider;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public TicketDetailsPresenter get() {
        // Argument order must match the presenter constructor: clock, loader, phone number
        // service, application, locale provider.
        return MembersInjectors.injectMembers(membersInjector, new TicketDetailsPresenter(clockProvider.get(), interactorProvider.get(), msisdnStoreProvider.get(), applicationProvider.get(), viewProvider.get()));
    }

    // Static entry point, the same as calling the constructor with these arguments.
    public static Factory<TicketDetailsPresenter> create(
            MembersInjector<TicketDetailsPresenter> membersInjector,
            Provider<Clock> clockProvider,
            Provider<TicketLoader> interactorProvider,
            Provider<PhoneNumberService> msisdnStoreProvider,
            Provider<Application> applicationProvider,
            Provider<LocaleProvider> viewProvider) {
        return new TicketDetailsPresenterFactory(membersInjector, clockProvider, interactorProvider, msisdnStoreProvider, applicationProvider, viewProvider);
    }
}
