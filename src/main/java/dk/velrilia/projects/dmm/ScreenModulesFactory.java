/*
 * Builds MainRouter.ScreenModules from four providers held since construction. get delegates to
 * createModules. createModules calls each provider once, in the order enrollment, home, start
 * zone, common, and returns a new ScreenModules every time with no caching. create is a static
 * shortcut to the constructor.
 */
package dk.velrilia.projects.dmm;

import dagger.internal.Factory;
import dk.velrilia.projects.dmm.enrollment.EnrollmentPrompt;
import dk.velrilia.projects.dmm.home.BlockedUserPresenter;
import dk.velrilia.projects.dmm.common.SnackbarPresenter;
import dk.velrilia.projects.dmm.startzone.StartZoneCoordinator;

import javax.inject.Provider;

public final class ScreenModulesFactory implements Factory<MainRouter.ScreenModules> {
  private final Provider<EnrollmentPrompt> enrollmentProvider;

  private final Provider<BlockedUserPresenter> homeProvider;

  private final Provider<StartZoneCoordinator> startZoneProvider;

  private final Provider<SnackbarPresenter> commonProvider;

  public ScreenModulesFactory(Provider<EnrollmentPrompt> enrollmentProvider, Provider<BlockedUserPresenter> homeProvider, Provider<StartZoneCoordinator> startZoneProvider, Provider<SnackbarPresenter> commonProvider) {
    // These checks reject null providers only when assertions are enabled; otherwise the null
    // surfaces as an exception from createModules.
    assert enrollmentProvider != null;
    this.enrollmentProvider = enrollmentProvider;
    assert homeProvider != null;
    this.homeProvider = homeProvider;
    assert startZoneProvider != null;
    this.startZoneProvider = startZoneProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
  }

  public static Factory<MainRouter.ScreenModules> create(Provider<EnrollmentPrompt> enrollmentProvider, Provider<BlockedUserPresenter> homeProvider, Provider<StartZoneCoordinator> startZoneProvider, Provider<SnackbarPresenter> commonProvider) {
    return new ScreenModulesFactory(enrollmentProvider, homeProvider, startZoneProvider, commonProvider);
  }

  @Override
  public MainRouter.ScreenModules get() {
    return createModules();
  }

  /**
   * Public, so code holding the concrete factory can build modules without going through get; both
   * paths behave the same.
   */
  public MainRouter.ScreenModules createModules() {
    return new MainRouter.ScreenModules(enrollmentProvider.get(), homeProvider.get(), startZoneProvider.get(), commonProvider.get());
  }

}
