/*
 * Builds GeneralNotificationSubscriber instances for Dagger. Each get() takes a value from each
 * provider, constructs the subscriber, which starts its subscription in its constructor, and then
 * applies the members injector. No instance is cached, so each call creates another live
 * subscription.
 */
package dk.velrilia.projects.dmm.push.handler;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import com.velrilia.common.scheduling.SchedulerProvider;
import dk.velrilia.projects.dmm.notification.NotificationCenter;
import dk.velrilia.projects.dmm.push.handler.event.PushMessage;

import javax.inject.Provider;

import rx.Observable;

@SuppressWarnings("WeakerAccess")
public final class GeneralNotificationSubscriberFactory implements Factory<GeneralNotificationSubscriber> {
    private final MembersInjector<GeneralNotificationSubscriber> membersInjector;
    private final Provider<Observable<PushMessage>> envelopesProvider;
    /**
     * Supplies the SchedulerProvider handed to the subscriber.
     */
    private final Provider<SchedulerProvider> accountServiceProvider;
    private final Provider<HandlerRegistry> registryProvider;
    /**
     * Supplies the NotificationCenter that displays the notifications.
     */
    private final Provider<NotificationCenter> sessionProvider;

    public GeneralNotificationSubscriberFactory(MembersInjector<GeneralNotificationSubscriber> membersInjector, Provider<Observable<PushMessage>> envelopesProvider, Provider<SchedulerProvider> accountServiceProvider, Provider<HandlerRegistry> registryProvider, Provider<NotificationCenter> sessionProvider) {
        // The assert statements check only when assertions are enabled. Otherwise a null provider
        // surfaces as a NullPointerException on the first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert envelopesProvider != null;
        this.envelopesProvider = envelopesProvider;
        assert accountServiceProvider != null;
        this.accountServiceProvider = accountServiceProvider;
        assert registryProvider != null;
        this.registryProvider = registryProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public GeneralNotificationSubscriber get() {
        // Delegates to provideSubscriber, so both entry points build identical, independent
        // instances.
        return provideSubscriber();
    }

    public GeneralNotificationSubscriber provideSubscriber() {
        // Arguments follow the constructor order: envelopes, scheduler, registry, notification
        // center. Member injection happens after the subscription has already started.
        return MembersInjectors.injectMembers(membersInjector, new GeneralNotificationSubscriber(envelopesProvider.get(), accountServiceProvider.get(), registryProvider.get(), sessionProvider.get()));
    }

    /**
     * Static entry point that returns the same factory typed as Factory.
     */
    public static Factory<GeneralNotificationSubscriber> create(MembersInjector<GeneralNotificationSubscriber> membersInjector, Provider<Observable<PushMessage>> envelopesProvider, Provider<SchedulerProvider> accountServiceProvider, Provider<HandlerRegistry> registryProvider, Provider<NotificationCenter> sessionProvider) {
        return new GeneralNotificationSubscriberFactory(membersInjector, envelopesProvider, accountServiceProvider, registryProvider, sessionProvider);
    }
}
