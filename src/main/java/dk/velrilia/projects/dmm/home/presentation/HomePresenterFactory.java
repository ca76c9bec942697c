/*
 * Builds HomePresenter instances for Dagger. Each get() takes one value from each of six
 * providers, passes them to the HomePresenter constructor, then runs the members injector on the
 * new object before returning it. The provider field names do not follow their types. The
 * constructor order is Tracker, PopularProductsUseCase, Preferences, RecentTicketsUseCase,
 * CreditsBalanceUseCase, NetworkObserver, and the same order is used both in create and in the
 * HomePresenter call.
 */
package dk.velrilia.projects.dmm.home.presentation;

import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.NetworkObserver;
import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.home.data.CreditsBalanceUseCase;
import dk.velrilia.projects.dmm.home.data.PopularProductsUseCase;
import dk.velrilia.projects.dmm.home.data.RecentTicketsUseCase;

public final class HomePresenterFactory implements dagger.internal.Factory<HomePresenter> {
  /**
   * Performs field and method injection on each presenter after it is constructed.
   */
  private final dagger.MembersInjector<HomePresenter> membersInjector;

  private final javax.inject.Provider<PopularProductsUseCase> productListSourceProvider;

  private final javax.inject.Provider<Preferences> userRepositoryProvider;

  private final javax.inject.Provider<RecentTicketsUseCase> bannerRepositoryProvider;

  private final javax.inject.Provider<CreditsBalanceUseCase> homeMenuRepositoryProvider;

  private final javax.inject.Provider<NetworkObserver> configStoreProvider;

  private final javax.inject.Provider<Tracker> productRepositoryProvider;

  public HomePresenterFactory(
      dagger.MembersInjector<HomePresenter> membersInjector,
      javax.inject.Provider<Tracker> productRepositoryProvider,
      javax.inject.Provider<PopularProductsUseCase> productListSourceProvider,
      javax.inject.Provider<Preferences> userRepositoryProvider,
      javax.inject.Provider<RecentTicketsUseCase> bannerRepositoryProvider,
      javax.inject.Provider<CreditsBalanceUseCase> homeMenuRepositoryProvider,
      javax.inject.Provider<NetworkObserver> configStoreProvider) {
    // Java asserts run only when the JVM has assertions enabled. Without them, a null provider is
    // stored and fails later inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert productRepositoryProvider != null;
    this.productRepositoryProvider = productRepositoryProvider;
    assert productListSourceProvider != null;
    this.productListSourceProvider = productListSourceProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert bannerRepositoryProvider != null;
    this.bannerRepositoryProvider = bannerRepositoryProvider;
    assert homeMenuRepositoryProvider != null;
    this.homeMenuRepositoryProvider = homeMenuRepositoryProvider;
    assert configStoreProvider != null;
    this.configStoreProvider = configStoreProvider;
  }

  @Override
  public HomePresenter get() {
    // A new presenter is built on each call. This factory keeps no instance between calls.
    return createHomeContent();
  }

  /**
   * Takes the same arguments in the same order as the constructor, so generated component code can
   * create the factory without knowing the class.
   */
  public static dagger.internal.Factory<HomePresenter> create(
      dagger.MembersInjector<HomePresenter> membersInjector,
      javax.inject.Provider<Tracker> productRepositoryProvider,
      javax.inject.Provider<PopularProductsUseCase> productListSourceProvider,
      javax.inject.Provider<Preferences> userRepositoryProvider,
      javax.inject.Provider<RecentTicketsUseCase> bannerRepositoryProvider,
      javax.inject.Provider<CreditsBalanceUseCase> homeMenuRepositoryProvider,
      javax.inject.Provider<NetworkObserver> configStoreProvider) {
    return new HomePresenterFactory(
        membersInjector,
        productRepositoryProvider,
        productListSourceProvider,
        userRepositoryProvider,
        bannerRepositoryProvider,
        homeMenuRepositoryProvider,
        configStoreProvider);
  }

  public HomePresenter createHomeContent() {
    // MembersInjectors.injectMembers runs the injector on the given instance and returns that
    // instance. Each provider is asked once per presenter, so any scoping comes from the providers
    // themselves.
    return dagger.internal.MembersInjectors
        .injectMembers(
            membersInjector,
            new HomePresenter(
                productRepositoryProvider.get(),
                productListSourceProvider.get(),
                userRepositoryProvider.get(),
                bannerRepositoryProvider.get(),
                homeMenuRepositoryProvider.get(),
                configStoreProvider.get()));
  }
}
