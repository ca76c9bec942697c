package dk.velrilia.projects.dmm.home.presentation;

import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.NetworkObserver;
import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.home.data.CreditsBalanceUseCase;
import dk.velrilia.projects.dmm.home.data.PopularProductsUseCase;
import dk.velrilia.projects.dmm.home.data.RecentTicketsUseCase;

public final class HomePresenterFactory implements a.b.c_2<HomePresenter> {
  private final a.b_2<HomePresenter> membersInjector;

  private final javax.a.a_2<PopularProductsUseCase> productListSourceProvider;

  private final javax.a.a_2<Preferences> userRepositoryProvider;

  private final javax.a.a_2<RecentTicketsUseCase> bannerRepositoryProvider;

  private final javax.a.a_2<CreditsBalanceUseCase> homeMenuRepositoryProvider;

  private final javax.a.a_2<NetworkObserver> configStoreProvider;

  private final javax.a.a_2<Tracker> productRepositoryProvider;

  public HomePresenterFactory(
      a.b_2<HomePresenter> membersInjector,
      javax.a.a_2<Tracker> productRepositoryProvider,
      javax.a.a_2<PopularProductsUseCase> productListSourceProvider,
      javax.a.a_2<Preferences> userRepositoryProvider,
      javax.a.a_2<RecentTicketsUseCase> bannerRepositoryProvider,
      javax.a.a_2<CreditsBalanceUseCase> homeMenuRepositoryProvider,
      javax.a.a_2<NetworkObserver> configStoreProvider) {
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
  public HomePresenter a() {
    return createHomeContent();
  }

  public static a.b.c_2<HomePresenter> create(
      a.b_2<HomePresenter> membersInjector,
      javax.a.a_2<Tracker> productRepositoryProvider,
      javax.a.a_2<PopularProductsUseCase> productListSourceProvider,
      javax.a.a_2<Preferences> userRepositoryProvider,
      javax.a.a_2<RecentTicketsUseCase> bannerRepositoryProvider,
      javax.a.a_2<CreditsBalanceUseCase> homeMenuRepositoryProvider,
      javax.a.a_2<NetworkObserver> configStoreProvider) {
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
    return a.b.e_2
        .a(
            membersInjector,
            new HomePresenter(
                productRepositoryProvider.a(),
                productListSourceProvider.a(),
                userRepositoryProvider.a(),
                bannerRepositoryProvider.a(),
                homeMenuRepositoryProvider.a(),
                configStoreProvider.a()));
  }
}
