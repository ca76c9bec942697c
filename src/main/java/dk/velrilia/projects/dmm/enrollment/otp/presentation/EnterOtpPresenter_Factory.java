package dk.velrilia.projects.dmm.enrollment.otp.presentation;

import android.app.Application;

import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.enrollment.aggregator.EnrollmentAggregator;
import dk.velrilia.projects.dmm.enrollment.otp.validation.ValidateOtpCall;

public final class EnterOtpPresenter_Factory implements a.b.c_2 {
  private final a.b_2<EnterOtpPresenter> presenterInjector;
  private final javax.a.a_2<EnrollmentAggregator> enrollmentProvider;
  private final javax.a.a_2<ValidateOtpCall> otpServiceProvider;
  private final javax.a.a_2<Tracker> analyticsProvider;
  private final javax.a.a_2<Application> applicationProvider;

  public EnterOtpPresenter_Factory(
      a.b_2<EnterOtpPresenter> presenterInjector,
      javax.a.a_2<EnrollmentAggregator> enrollmentProvider,
      javax.a.a_2<ValidateOtpCall> otpServiceProvider,
      javax.a.a_2<Tracker> analyticsProvider,
      javax.a.a_2<Application> applicationProvider) {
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
    return a.b.e_2.a(
        presenterInjector,
        new EnterOtpPresenter(
            enrollmentProvider.a(),
            otpServiceProvider.a(),
            analyticsProvider.a(),
            applicationProvider.a()));
  }

  public static a.b.c_2<EnterOtpPresenter> create(
      a.b_2<EnterOtpPresenter> presenterInjector,
      javax.a.a_2<EnrollmentAggregator> enrollmentProvider,
      javax.a.a_2<ValidateOtpCall> otpServiceProvider,
      javax.a.a_2<Tracker> analyticsProvider,
      javax.a.a_2<Application> applicationProvider) {
    return new EnterOtpPresenter_Factory(
        presenterInjector,
        enrollmentProvider,
        otpServiceProvider,
        analyticsProvider,
        applicationProvider);
  }

  @Override
  public Object a() {
    return createPresenter();
  }
}
