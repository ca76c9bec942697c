/*
 * Dagger factory for EnterOtpPresenter: each get() builds a new presenter from the current values
 * of the four providers, then runs presenterInjector on it before returning it. This factory
 * caches nothing, so each call yields a separate instance.
 */
package dk.velrilia.projects.dmm.enrollment.otp.presentation;

import android.app.Application;

import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.enrollment.aggregator.EnrollmentAggregator;
import dk.velrilia.projects.dmm.enrollment.otp.validation.ValidateOtpCall;

public final class EnterOtpPresenter_Factory implements dagger.internal.Factory {
  private final dagger.MembersInjector<EnterOtpPresenter> presenterInjector;
  private final javax.inject.Provider<EnrollmentAggregator> enrollmentProvider;
  private final javax.inject.Provider<ValidateOtpCall> otpServiceProvider;
  private final javax.inject.Provider<Tracker> analyticsProvider;
  private final javax.inject.Provider<Application> applicationProvider;

  public EnterOtpPresenter_Factory(
      dagger.MembersInjector<EnterOtpPresenter> presenterInjector,
      javax.inject.Provider<EnrollmentAggregator> enrollmentProvider,
      javax.inject.Provider<ValidateOtpCall> otpServiceProvider,
      javax.inject.Provider<Tracker> analyticsProvider,
      javax.inject.Provider<Application> applicationProvider) {
    // These asserts run only when assertions are enabled; otherwise a null is stored and fails on
    // the first createPresenter call.
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert enrollmentProvider != null;
    this.enrollmentProvider = enrollmentProvider;
    assert otpServiceProvider != null;
    this.otpServiceProvider = otpServiceProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public EnterOtpPresenter createPresenter() {
    // Constructor dependencies are resolved first; presenterInjector then runs on the new
    // instance, which is the value returned.
    return dagger.internal.MembersInjectors.injectMembers(
        presenterInjector,
        new EnterOtpPresenter(
            enrollmentProvider.get(),
            otpServiceProvider.get(),
            analyticsProvider.get(),
            applicationProvider.get()));
  }

  /**
   * Static factory with the same effect as the constructor, typed as Factory<EnterOtpPresenter>.
   */
  public static dagger.internal.Factory<EnterOtpPresenter> create(
      dagger.MembersInjector<EnterOtpPresenter> presenterInjector,
      javax.inject.Provider<EnrollmentAggregator> enrollmentProvider,
      javax.inject.Provider<ValidateOtpCall> otpServiceProvider,
      javax.inject.Provider<Tracker> analyticsProvider,
      javax.inject.Provider<Application> applicationProvider) {
    return new EnterOtpPresenter_Factory(
        presenterInjector,
        enrollmentProvider,
        otpServiceProvider,
        analyticsProvider,
        applicationProvider);
  }

  @Override
  public Object get() {
    return createPresenter();
  }
}
