package dk.velrilia.projects.dmm.push.handler;

import a.b_2;
import a.b.c_2;
import a.b.e_2;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.PaymentRepository;
import dk.velrilia.projects.dmm.notification.NotificationCenter;
import dk.velrilia.projects.dmm.push.handler.event.PushMessage;

import javax.a.a_2;

import rx.f_2;

@SuppressWarnings("WeakerAccess")
public final class CreditsAccountUpdateSubscriberFactory implements c_2<CreditsAccountUpdateSubscriber> {
    private final b_2<CreditsAccountUpdateSubscriber> membersInjector;
    private final a_2<f_2<PushMessage>> envelopesProvider;
    private final a_2<SchedulerProvider> accountServiceProvider;
    private final a_2<PaymentRepository> ticketingServiceProvider;
    private final a_2<HandlerRegistry> registryProvider;
    private final a_2<NotificationCenter> sessionProvider;

    public CreditsAccountUpdateSubscriberFactory(b_2<CreditsAccountUpdateSubscriber> membersInjector, a_2<f_2<PushMessage>> envelopesProvider, a_2<SchedulerProvider> accountServiceProvider, a_2<PaymentRepository> ticketingServiceProvider, a_2<HandlerRegistry> registryProvider, a_2<NotificationCenter> sessionProvider) {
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
    public CreditsAccountUpdateSubscriber a() {
        return provideSubscriber();
    }

    public CreditsAccountUpdateSubscriber provideSubscriber() {
        return e_2.a(membersInjector, new CreditsAccountUpdateSubscriber(envelopesProvider.a(), accountServiceProvider.a(), ticketingServiceProvider.a(), registryProvider.a(), sessionProvider.a()));
    }

    public static c_2<CreditsAccountUpdateSubscriber> create(b_2<CreditsAccountUpdateSubscriber> membersInjector, a_2<f_2<PushMessage>> envelopesProvider, a_2<SchedulerProvider> accountServiceProvider, a_2<PaymentRepository> ticketingServiceProvider, a_2<HandlerRegistry> registryProvider, a_2<NotificationCenter> sessionProvider) {
        return new CreditsAccountUpdateSubscriberFactory(membersInjector, envelopesProvider, accountServiceProvider, ticketingServiceProvider, registryProvider, sessionProvider);
    }
}
