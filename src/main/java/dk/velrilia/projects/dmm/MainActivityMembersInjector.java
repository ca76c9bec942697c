/*
 * Fills nine fields of a MainActivity from providers given at construction, with create as a
 * static shortcut to the constructor. injectMembers copies one value from each provider into its
 * field, so the activity must not use those fields before that call. Each call asks the providers
 * again, except for routerFactory, which gets a lazy wrapper instead of a value.
 */
package dk.velrilia.projects.dmm;

import dagger.MembersInjector;
import dk.velrilia.projects.dmm.common.PermissionRequester;
import dk.velrilia.projects.dmm.common.location.LocationLookup;
import dk.velrilia.projects.dmm.di.controller.ControllerBuilder;
import dk.velrilia.projects.dmm.overlay.version.PrepaidZoneWarningDialog;
import dk.velrilia.projects.dmm.overlay.version.VersionChecker;
import com.velrilia.ticketing.Clock;
import com.velrilia.ticketing.TicketRepository;

import java.util.Map;

import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  /**
   * Provider field names do not follow their types; injectMembers gives the pairing, for example
   * commonProvider fills permissionHandler and analyticsProvider fills segmentsSource.
   */
  private final Provider<PermissionRequester> commonProvider;

  private final Provider<LocationLookup> analyticsProvider;

  private final Provider<Map<String, Provider<ControllerBuilder>>> viewsProvider;

  private final Provider<ContentContainer> screenProvider;

  private final Provider<VersionChecker> overlayProvider;

  private final Provider<com.bluelinelabs.conductor.internal.LifecycleHandler> conductorProvider;

  private final Provider<TicketRepository> ticketingProvider;

  private final Provider<Clock> ticketingManagerProvider;

  private final Provider<PrepaidZoneWarningDialog> overlayManagerProvider;

  public MainActivityMembersInjector(Provider<PermissionRequester> commonProvider, Provider<LocationLookup> analyticsProvider, Provider<Map<String, Provider<ControllerBuilder>>> viewsProvider, Provider<ContentContainer> screenProvider, Provider<VersionChecker> overlayProvider, Provider<com.bluelinelabs.conductor.internal.LifecycleHandler> conductorProvider, Provider<TicketRepository> ticketingProvider, Provider<Clock> ticketingManagerProvider, Provider<PrepaidZoneWarningDialog> overlayManagerProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later, inside injectMembers.
    assert commonProvider != null;
    this.commonProvider = commonProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert viewsProvider != null;
    this.viewsProvider = viewsProvider;
    assert screenProvider != null;
    this.screenProvider = screenProvider;
    assert overlayProvider != null;
    this.overlayProvider = overlayProvider;
    assert conductorProvider != null;
    this.conductorProvider = conductorProvider;
    assert ticketingProvider != null;
    this.ticketingProvider = ticketingProvider;
    assert ticketingManagerProvider != null;
    this.ticketingManagerProvider = ticketingManagerProvider;
    assert overlayManagerProvider != null;
    this.overlayManagerProvider = overlayManagerProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<PermissionRequester> commonProvider, Provider<LocationLookup> analyticsProvider, Provider<Map<String, Provider<ControllerBuilder>>> viewsProvider, Provider<ContentContainer> screenProvider, Provider<VersionChecker> overlayProvider, Provider<com.bluelinelabs.conductor.internal.LifecycleHandler> conductorProvider, Provider<TicketRepository> ticketingProvider, Provider<Clock> ticketingManagerProvider, Provider<PrepaidZoneWarningDialog> overlayManagerProvider) {
    return new MainActivityMembersInjector(commonProvider, analyticsProvider, viewsProvider, screenProvider, overlayProvider, conductorProvider, ticketingProvider, ticketingManagerProvider, overlayManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null target is rejected with a clear message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.permissionHandler = commonProvider.get();
    instance.segmentsSource = analyticsProvider.get();
    // The map holds providers rather than built ControllerBuilders, keyed by String, so nothing is
    // built until a caller invokes the provider for a key.
    instance.controllers = viewsProvider.get();
    instance.contentContainer = screenProvider.get();
    instance.overlayComponent = overlayProvider.get();
    // DoubleCheck.lazy defers conductorProvider.get() until the first Lazy.get() and returns that
    // same LifecycleHandler on later calls, so none is created if the activity never asks.
    instance.routerFactory = dagger.internal.DoubleCheck.lazy(conductorProvider);
    instance.ticketSource = ticketingProvider.get();
    instance.serverClock = ticketingManagerProvider.get();
    instance.overlayHelper = overlayManagerProvider.get();
  }

}
