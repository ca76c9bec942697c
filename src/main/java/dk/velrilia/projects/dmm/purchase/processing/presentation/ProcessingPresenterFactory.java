/*
 * Builds ProcessingOrderPresenter instances for Dagger. The static create method wraps a members
 * injector and twelve providers in a factory. Each get call pulls one value from every provider,
 * passes them to the presenter constructor and then runs member injection on the result. The
 * factory keeps no state besides these final references, so every get call produces a separate
 * presenter. Whether its dependencies are shared or fresh depends on how each Provider is bound.
 */
package dk.velrilia.projects.dmm.purchase.processing.presentation;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import android.app.Application;

import com.f2prateek.rx.preferences.Preference;

import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.account.UserStateLoader;
import dk.velrilia.projects.dmm.notification.NotificationCenter;
import dk.velrilia.projects.dmm.payment.flow.BundleParams;
import dk.velrilia.projects.dmm.purchase.flow.PurchaseState;
import dk.velrilia.projects.dmm.purchase.processing.jobs.tasks.FetchOrderIdTask;
import dk.velrilia.projects.dmm.purchase.processing.jobs.tasks.FetchTicketsTask;
import dk.velrilia.projects.dmm.purchase.processing.jobs.tasks.OrderStateTask;
import dk.velrilia.projects.dmm.purchase.processing.jobs.tasks.PlaceOrderTask;
import dk.velrilia.projects.dmm.push.handler.event.OrderStatus;

import javax.inject.Provider;

import rx.Observable;

/**
 * Factory for instances of {@link ProcessingOrderPresenter}.
 */
public final class ProcessingPresenterFactory  implements Factory {
  /**
   * Applied after construction to fill any injectable fields or methods of the new presenter;
   * constructor arguments come from the providers below.
   */
  private final MembersInjector<ProcessingOrderPresenter> membersInjector;
  private final Provider<PurchaseState> purchaseStateProvider;
  private final Provider<FetchOrderIdTask> fetchOrderIdTaskProvider;
  private final Provider<FetchTicketsTask> fetchTicketsTaskProvider;
  private final Provider<OrderStateTask> orderStateTaskProvider;
  private final Provider<PlaceOrderTask> placeOrderTaskProvider;
  /**
   * Read once per presenter, so each presenter receives whatever Observable of order statuses the
   * binding returns when get runs.
   */
  private final Provider<Observable<OrderStatus>> orderStatusesProvider;
  private final Provider<Tracker> trackerProvider;
  private final Provider<BundleParams> bundleParamsProvider;
  private final Provider<UserStateLoader> userStateLoaderProvider;
  private final Provider<NotificationCenter> notificationCenterProvider;
  private final Provider<Preference<Boolean>> booleanPreferenceProvider;
  private final Provider<Application> applicationProvider;

  /**
   * Stores each dependency unchanged. The asserts reject null arguments only when Java assertions
   * are enabled. Otherwise a null provider is kept and fails when get calls it.
   */
  public ProcessingPresenterFactory(
      MembersInjector<ProcessingOrderPresenter> membersInjector,
      Provider<PurchaseState> purchaseStateProvider,
      Provider<FetchOrderIdTask> fetchOrderIdTaskProvider,
      Provider<FetchTicketsTask> fetchTicketsTaskProvider,
      Provider<OrderStateTask> orderStateTaskProvider,
      Provider<PlaceOrderTask> placeOrderTaskProvider,
      Provider<Observable<OrderStatus>> orderStatusesProvider,
      Provider<Tracker> trackerProvider,
      Provider<BundleParams> bundleParamsProvider,
      Provider<UserStateLoader> userStateLoaderProvider,
      Provider<NotificationCenter> notificationCenterProvider,
      Provider<Preference<Boolean>> booleanPreferenceProvider, Provider<Application> applicationProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert purchaseStateProvider != null;
    this.purchaseStateProvider = purchaseStateProvider;
    assert fetchOrderIdTaskProvider != null;
    this.fetchOrderIdTaskProvider = fetchOrderIdTaskProvider;
    assert fetchTicketsTaskProvider != null;
    this.fetchTicketsTaskProvider = fetchTicketsTaskProvider;
    assert orderStateTaskProvider != null;
    this.orderStateTaskProvider = orderStateTaskProvider;
    assert placeOrderTaskProvider != null;
    this.placeOrderTaskProvider = placeOrderTaskProvider;
    assert orderStatusesProvider != null;
    this.orderStatusesProvider = orderStatusesProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert bundleParamsProvider != null;
    this.bundleParamsProvider = bundleParamsProvider;
    assert userStateLoaderProvider != null;
    this.userStateLoaderProvider = userStateLoaderProvider;
    assert notificationCenterProvider != null;
    this.notificationCenterProvider = notificationCenterProvider;
    assert booleanPreferenceProvider != null;
    this.booleanPreferenceProvider = booleanPreferenceProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override 
  public ProcessingOrderPresenter get() {
    // Provider calls follow the order of the presenter constructor's parameters, so reordering
    // those parameters needs the same reordering here. Member injection runs only after the
    // constructor returns, so injected members are not yet set while the constructor runs.
    return MembersInjectors.injectMembers(membersInjector, new ProcessingOrderPresenter(
        purchaseStateProvider.get(), 
        fetchOrderIdTaskProvider.get(), 
        fetchTicketsTaskProvider.get(), 
        orderStateTaskProvider.get(), 
        placeOrderTaskProvider.get(), 
        orderStatusesProvider.get(), 
        trackerProvider.get(), 
        bundleParamsProvider.get(), 
        userStateLoaderProvider.get(), 
        notificationCenterProvider.get(), 
        booleanPreferenceProvider.get(), 
        applicationProvider.get()));
  }

  /**
   * Typed entry point used to obtain this factory; it only calls the constructor with the same
   * arguments in the same order.
   */
  public static Factory<ProcessingOrderPresenter> create(
      MembersInjector<ProcessingOrderPresenter> membersInjector,
      Provider<PurchaseState> purchaseStateProvider,
      Provider<FetchOrderIdTask> fetchOrderIdTaskProvider,
      Provider<FetchTicketsTask> fetchTicketsTaskProvider,
      Provider<OrderStateTask> orderStateTaskProvider,
      Provider<PlaceOrderTask> placeOrderTaskProvider,
      Provider<Observable<OrderStatus>> orderStatusesProvider,
      Provider<Tracker> trackerProvider,
      Provider<BundleParams> bundleParamsProvider,
      Provider<UserStateLoader> userStateLoaderProvider,
      Provider<NotificationCenter> notificationCenterProvider,
      Provider<Preference<Boolean>> booleanPreferenceProvider, Provider<Application> applicationProvider) {  
    return new ProcessingPresenterFactory(
        membersInjector, 
        purchaseStateProvider, 
        fetchOrderIdTaskProvider, 
        fetchTicketsTaskProvider, 
        orderStateTaskProvider, 
        placeOrderTaskProvider, 
        orderStatusesProvider, 
        trackerProvider, 
        bundleParamsProvider, 
        userStateLoaderProvider, 
        notificationCenterProvider, 
        booleanPreferenceProvider, 
        applicationProvider);
  }
}
