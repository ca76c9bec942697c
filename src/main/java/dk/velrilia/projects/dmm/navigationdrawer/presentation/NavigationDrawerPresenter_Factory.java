/*
 * Creates a NavigationDrawerPresenter on demand from six providers and a members injector. Each
 * get call pulls one value from every provider in the constructor's parameter order, passes them
 * to the presenter constructor, then lets the members injector fill the presenter's injectable
 * fields before returning it. Every call therefore yields a new presenter unless something around
 * the factory caches the result.
 */
package dk.velrilia.projects.dmm.navigationdrawer.presentation;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.enrollment.msisdn.data.PhoneNumberService;
import dk.velrilia.projects.dmm.home.data.CreditsBalanceUseCase;
import dk.velrilia.projects.dmm.navigationdrawer.tickets.ActiveTicketsLoader;

import javax.inject.Provider;

public final class NavigationDrawerPresenter_Factory implements Factory<NavigationDrawerPresenter> {
  private final MembersInjector<NavigationDrawerPresenter> membersInjector;
  private final Provider<Application> applicationProvider;
  private final Provider<Tracker> trackerProvider;
  private final Provider<PhoneNumberService> msisdnStoreProvider;
  /**
   * The ActiveTicketsLoader provider supplies the presenter's ticketStore and the Preferences
   * provider its preferences; the names differ between the two classes.
   */
  private final Provider<ActiveTicketsLoader> navigationStoreProvider;
  private final Provider<Preferences> analyticsProvider;
  private final Provider<CreditsBalanceUseCase> homeStoreProvider;

  public NavigationDrawerPresenter_Factory(
      MembersInjector<NavigationDrawerPresenter> membersInjector, 
      Provider<Application> applicationProvider,
      Provider<Tracker> trackerProvider,
      Provider<PhoneNumberService> msisdnStoreProvider,
      Provider<ActiveTicketsLoader> navigationStoreProvider,
      Provider<Preferences> analyticsProvider,
      Provider<CreditsBalanceUseCase> homeStoreProvider) {  
    // Asserts are checked only with assertions enabled; without them a null provider is stored and
    // throws a NullPointerException on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert msisdnStoreProvider != null;
    this.msisdnStoreProvider = msisdnStoreProvider;
    assert navigationStoreProvider != null;
    this.navigationStoreProvider = navigationStoreProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert homeStoreProvider != null;
    this.homeStoreProvider = homeStoreProvider;
  }

  @Override
  public NavigationDrawerPresenter get() {  
    // MembersInjectors.injectMembers runs the injector on the new instance and returns that same
    // instance.
    return MembersInjectors.injectMembers(
        membersInjector, new NavigationDrawerPresenter(applicationProvider.get(), trackerProvider.get(), msisdnStoreProvider.get(), navigationStoreProvider.get(), analyticsProvider.get(), homeStoreProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor, returning the factory through its Factory
   * interface.
   */
  public static Factory<NavigationDrawerPresenter> create(
      MembersInjector<NavigationDrawerPresenter> membersInjector, 
      Provider<Application> applicationProvider,
      Provider<Tracker> trackerProvider,
      Provider<PhoneNumberService> msisdnStoreProvider,
      Provider<ActiveTicketsLoader> navigationStoreProvider,
      Provider<Preferences> analyticsProvider,
      Provider<CreditsBalanceUseCase> homeStoreProvider) {  
      return new NavigationDrawerPresenter_Factory(membersInjector, applicationProvider, trackerProvider, msisdnStoreProvider, navigationStoreProvider, analyticsProvider, homeStoreProvider);
  }
}
