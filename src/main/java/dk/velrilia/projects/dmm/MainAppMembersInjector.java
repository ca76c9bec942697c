/*
 * Fills seven fields of a MainApp from providers given at construction, with create as a static
 * shortcut to the constructor. injectMembers calls each provider's get once, in declaration order,
 * and stores the result. Calling it again asks every provider anew and overwrites the fields.
 */
package dk.velrilia.projects.dmm;

import android.app.Activity;
import dagger.MembersInjector;
import dk.velrilia.projects.dmm.di.activity.ComponentBuilder;
import dk.velrilia.projects.dmm.push.PushEventSubscriber;
import dk.velrilia.projects.dmm.push.handler.CreditsAccountUpdateSubscriber;
import dk.velrilia.projects.dmm.push.handler.GeneralNotificationSubscriber;
import dk.velrilia.projects.dmm.push.handler.PaymentCardSubscriber;
import dk.velrilia.projects.dmm.push.handler.TicketPushSubscriber;
import com.velrilia.ticketing.ProductRepository;

import java.util.Map;

import javax.inject.Provider;

public final class MainAppMembersInjector implements MembersInjector<MainApp> {
  /**
   * Field names do not match what they supply or where it goes: componentProvider supplies a
   * PushEventSubscriber into appComponent, and networkProvider supplies a TicketPushSubscriber
   * into dataModule. injectMembers is the authority for this pairing.
   */
  private final Provider<Map<Class<? extends Activity>, Provider<ComponentBuilder>>> activitiesProvider;

  private final Provider<PushEventSubscriber> componentProvider;

  private final Provider<TicketPushSubscriber> networkProvider;

  private final Provider<CreditsAccountUpdateSubscriber> storageProvider;

  private final Provider<PaymentCardSubscriber> analyticsProvider;

  private final Provider<GeneralNotificationSubscriber> configProvider;

  private final Provider<ProductRepository> ticketingProvider;

  /**
   * Null providers are caught here only when assertions are enabled at run time; without them a
   * null is kept and surfaces as a NullPointerException in injectMembers.
   */
  public MainAppMembersInjector(Provider<Map<Class<? extends Activity>, Provider<ComponentBuilder>>> activitiesProvider, Provider<PushEventSubscriber> componentProvider, Provider<TicketPushSubscriber> networkProvider, Provider<CreditsAccountUpdateSubscriber> storageProvider, Provider<PaymentCardSubscriber> analyticsProvider, Provider<GeneralNotificationSubscriber> configProvider, Provider<ProductRepository> ticketingProvider) {
    assert activitiesProvider != null;
    this.activitiesProvider = activitiesProvider;
    assert componentProvider != null;
    this.componentProvider = componentProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert ticketingProvider != null;
    this.ticketingProvider = ticketingProvider;
  }

  public static MembersInjector<MainApp> create(Provider<Map<Class<? extends Activity>, Provider<ComponentBuilder>>> activitiesProvider, Provider<PushEventSubscriber> componentProvider, Provider<TicketPushSubscriber> networkProvider, Provider<CreditsAccountUpdateSubscriber> storageProvider, Provider<PaymentCardSubscriber> analyticsProvider, Provider<GeneralNotificationSubscriber> configProvider, Provider<ProductRepository> ticketingProvider) {
    return new MainAppMembersInjector(activitiesProvider, componentProvider, networkProvider, storageProvider, analyticsProvider, configProvider, ticketingProvider);
  }

  @Override
  public void injectMembers(MainApp instance) {
    // A null MainApp is refused before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The map holds ComponentBuilder providers keyed by Activity class, so a builder is obtained
    // only when the entry for that class is called.
    instance.activityComponents = activitiesProvider.get();
    instance.appComponent = componentProvider.get();
    instance.dataModule = networkProvider.get();
    instance.networkModule = storageProvider.get();
    instance.storageModule = analyticsProvider.get();
    instance.settingsModule = configProvider.get();
    instance.ticketManager = ticketingProvider.get();
  }

}
