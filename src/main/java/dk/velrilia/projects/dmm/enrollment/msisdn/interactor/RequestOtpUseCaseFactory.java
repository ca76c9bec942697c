package dk.velrilia.projects.dmm.enrollment.msisdn.interactor;

import a.b.c_2;
import a.b.e_2;

import com.velrilia.common.domain.interactor.RetryPolicy;
import com.velrilia.common.scheduling.SchedulerProvider;
import dk.velrilia.projects.dmm.common.network.api.AccountApi;

public final class RequestOtpUseCaseFactory implements c_2 {
  private final a.b_2<RequestOtpUseCase> useCaseProvider;
  private final javax.a.a_2<AccountApi> otpServiceProvider;
  private final javax.a.a_2<SchedulerProvider> sessionProvider;
  private final javax.a.a_2<RetryPolicy> retryPolicyProvider;

  public RequestOtpUseCaseFactory(a.b_2<RequestOtpUseCase> useCaseProvider,
      javax.a.a_2<AccountApi> otpServiceProvider,
      javax.a.a_2<SchedulerProvider> sessionProvider,
      javax.a.a_2<RetryPolicy> retryPolicyProvider) {
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
    assert otpServiceProvider != null;
    this.otpServiceProvider = otpServiceProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert retryPolicyProvider != null;
    this.retryPolicyProvider = retryPolicyProvider;
  }

  public static c_2<RequestOtpUseCase> create(a.b_2<RequestOtpUseCase> useCaseProvider,
      javax.a.a_2<AccountApi> otpServiceProvider,
      javax.a.a_2<SchedulerProvider> sessionProvider,
      javax.a.a_2<RetryPolicy> retryPolicyProvider) {
    return new RequestOtpUseCaseFactory(useCaseProvider, otpServiceProvider, sessionProvider, retryPolicyProvider);
  }

  @Override
  public RequestOtpUseCase a() {
    return provideUseCase();
  }

  public RequestOtpUseCase provideUseCase() {
    return e_2.a(useCaseProvider, new RequestOtpUseCase(
        otpServiceProvider.a(),
        sessionProvider.a(),
        retryPolicyProvider.a()));
  }
}
