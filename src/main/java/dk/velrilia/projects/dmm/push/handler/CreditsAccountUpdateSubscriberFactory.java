/*
 * Builds CreditsAccountUpdateSubscriber instances for Dagger. Each get() pulls a value from every
 * provider and constructs the subscriber, which subscribes to the envelope stream at once, and
 * then runs the members injector on it. Because the subscription starts inside the constructor, it
 * is already active before member injection takes place.
 */
package dk.velrilia.projects.dmm.push.handler;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.PaymentRepository;
import dk.velrilia.projects.dmm.notification.NotificationCenter;
import dk.velrilia.projects.dmm.push.handler.event.PushMessage;

import javax.inject.Provider;

import rx.Observable;

@SuppressWarnings("WeakerAccess")
public final class CreditsAccountUpdateSubscriberFactory implements Factory<CreditsAccountUpdateSubscriber> {
    private final MembersInjector<CreditsAccountUpdateSubscriber> membersInjector;
    private final Provider<Observable<PushMessage>> envelopesProvider;
    /**
     * Supplies the SchedulerProvider the subscriber uses for its background work.
     */
    private final Provider<SchedulerProvider> accountServiceProvider;
    /**
     * Supplies the PaymentRepository used to reload payment methods.
     */
    private final Provider<PaymentRepository> ticketingServiceProvider;
    private final Provider<HandlerRegistry> registryProvider;
    /**
     * Supplies the NotificationCenter that shows expiry notifications.
     */
    private final Provider<NotificationCenter> sessionProvider;

    public CreditsAccountUpdateSubscriberFactory(MembersInjector<CreditsAccountUpdateSubscriber> membersInjector, Provider<Observable<PushMessage>> envelopesProvider, Provider<SchedulerProvider> accountServiceProvider, Provider<PaymentRepository> ticketingServiceProvider, Provider<HandlerRegistry> registryProvider, Provider<NotificationCenter> sessionProvider) {
        // The assert statements check only when assertions are enabled. Otherwise a null provider
        // is stored and fails with a NullPointerException at the first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert envelopesProvider != null;
        this.envelopesProvider = envelopesProvider;
        assert accountServiceProvider != null;
        this.accountServiceProvider = accountServiceProvider;
        assert ticketingServiceProvider != null;
        this.ticketingServiceProvider = ticketingServiceProvider;
        assert registryProvider != null;
        this.registryProvider = registryProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public CreditsAccountUpdateSubscriber get() {
        return provideSubscriber();
    }

    public CreditsAccountUpdateSubscriber provideSubscriber() {
        // Arguments follow the constructor order: envelopes, scheduler, repository, registry,
        // notification center. The injector runs after construction and returns the same instance.
        return MembersInjectors.injectMembers(membersInjector, new CreditsAccountUpdateSubscriber(envelopesProvider.get(), accountServiceProvider.get(), ticketingServiceProvider.get(), registryProvider.get(), sessionProvider.get()));
    }

    /**
     * Static entry point that returns the same factory typed as Factory.
     */
    public static Factory<CreditsAccountUpdateSubscriber> create(MembersInjector<CreditsAccountUpdateSubscriber> membersInjector, Provider<Observable<PushMessage>> envelopesProvider, Provider<SchedulerProvider> accountServiceProvider, Provider<PaymentRepository> ticketingServiceProvider, Provider<HandlerRegistry> registryProvider, Provider<NotificationCenter> sessionProvider) {
        return new CreditsAccountUpdateSubscriberFactory(membersInjector, envelopesProvider, accountServiceProvider, ticketingServiceProvider, registryProvider, sessionProvider);
    }
}
