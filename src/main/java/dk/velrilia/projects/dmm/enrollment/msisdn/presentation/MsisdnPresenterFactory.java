/*
 * Creates MsisdnPresenter instances for Dagger. Each get() call fetches all seven dependencies
 * from their providers, builds a new presenter with them, then hands it to the members injector
 * for field injection before returning it. Nothing is cached, so every get() returns a new
 * presenter and calls each provider once.
 */
package dk.velrilia.projects.dmm.enrollment.msisdn.presentation;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import dk.velrilia.projects.dmm.OverlayPresenter;
import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.LocaleProvider;
import dk.velrilia.projects.dmm.enrollment.aggregator.EnrollmentAggregator;
import dk.velrilia.projects.dmm.enrollment.msisdn.data.PhoneNumberService;
import dk.velrilia.projects.dmm.enrollment.msisdn.interactor.RequestOtpUseCase;

public final class MsisdnPresenterFactory implements Factory<MsisdnPresenter> {
  /**
   * Applied to each new presenter after construction.
   */
  private final MembersInjector<MsisdnPresenter> membersInjector;

  /**
   * Each provider field supplies one constructor argument of MsisdnPresenter.
   */
  private final Provider<EnrollmentAggregator> enrollmentRepositoryProvider;

  private final Provider<RequestOtpUseCase> msisdnFlowProvider;

  private final Provider<PhoneNumberService> msisdnRepositoryProvider;

  private final Provider<Tracker> analyticsProvider;

  private final Provider<LocaleProvider> deviceInfoProvider;

  private final Provider<OverlayPresenter> loadingIndicatorProvider;

  private final Provider<Application> applicationProvider;

  public MsisdnPresenterFactory(MembersInjector<MsisdnPresenter> membersInjector,
      Provider<EnrollmentAggregator> enrollmentRepositoryProvider,
      Provider<RequestOtpUseCase> msisdnFlowProvider,
      Provider<PhoneNumberService> msisdnRepositoryProvider,
      Provider<Tracker> analyticsProvider,
      Provider<LocaleProvider> deviceInfoProvider,
      Provider<OverlayPresenter> loadingIndicatorProvider,
      Provider<Application> applicationProvider) {  
    // These asserts run only when the JVM enables assertions; with assertions off, a null provider
    // is stored here and fails later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert enrollmentRepositoryProvider != null;
    this.enrollmentRepositoryProvider = enrollmentRepositoryProvider;
    assert msisdnFlowProvider != null;
    this.msisdnFlowProvider = msisdnFlowProvider;
    assert msisdnRepositoryProvider != null;
    this.msisdnRepositoryProvider = msisdnRepositoryProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert deviceInfoProvider != null;
    this.deviceInfoProvider = deviceInfoProvider;
    assert loadingIndicatorProvider != null;
    this.loadingIndicatorProvider = loadingIndicatorProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Static entry point that only forwards its arguments, in the same order, to the constructor.
   */
  public static Factory<MsisdnPresenter> create(MembersInjector<MsisdnPresenter> membersInjector,
      Provider<EnrollmentAggregator> enrollmentRepositoryProvider,
      Provider<RequestOtpUseCase> msisdnFlowProvider,
      Provider<PhoneNumberService> msisdnRepositoryProvider,
      Provider<Tracker> analyticsProvider,
      Provider<LocaleProvider> deviceInfoProvider,
      Provider<OverlayPresenter> loadingIndicatorProvider,
      Provider<Application> applicationProvider) {  
      return new MsisdnPresenterFactory(membersInjector,
          enrollmentRepositoryProvider,
          msisdnFlowProvider,
          msisdnRepositoryProvider,
          analyticsProvider,
          deviceInfoProvider,
          loadingIndicatorProvider,
          applicationProvider);
  }

  /**
   * Provider results are passed in the exact parameter order of the MsisdnPresenter constructor,
   * so any change to that constructor must be matched here.
   */
  @Override
  public MsisdnPresenter get() {
    return MembersInjectors.injectMembers(membersInjector,new MsisdnPresenter(
        enrollmentRepositoryProvider.get(),
        msisdnFlowProvider.get(),
        msisdnRepositoryProvider.get(),
        analyticsProvider.get(),
        deviceInfoProvider.get(),
        loadingIndicatorProvider.get(),
        applicationProvider.get()
    ));
  }
}
