/*
 * Builds a RequestOtpUseCase each time get is called. It constructs the use case with an
 * AccountApi, a SchedulerProvider and a RetryPolicy from providers, then runs members injection on
 * the new instance.
 */
package dk.velrilia.projects.dmm.enrollment.msisdn.interactor;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.velrilia.common.core.command.RetryPolicy;
import com.velrilia.common.scheduling.SchedulerProvider;
import dk.velrilia.projects.dmm.common.network.api.AccountApi;

public final class RequestOtpUseCaseFactory implements Factory {
  /**
   * A MembersInjector, not a provider; it completes the instance after the constructor has run.
   */
  private final dagger.MembersInjector<RequestOtpUseCase> useCaseProvider;
  private final javax.inject.Provider<AccountApi> otpServiceProvider;
  /**
   * Despite its name, this supplies the SchedulerProvider handed to the Command superclass.
   */
  private final javax.inject.Provider<SchedulerProvider> sessionProvider;
  private final javax.inject.Provider<RetryPolicy> retryPolicyProvider;

  public RequestOtpUseCaseFactory(dagger.MembersInjector<RequestOtpUseCase> useCaseProvider,
      javax.inject.Provider<AccountApi> otpServiceProvider,
      javax.inject.Provider<SchedulerProvider> sessionProvider,
      javax.inject.Provider<RetryPolicy> retryPolicyProvider) {
    // These asserts only fire when assertions are enabled.
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
    assert otpServiceProvider != null;
    this.otpServiceProvider = otpServiceProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert retryPolicyProvider != null;
    this.retryPolicyProvider = retryPolicyProvider;
  }

  public static Factory<RequestOtpUseCase> create(dagger.MembersInjector<RequestOtpUseCase> useCaseProvider,
      javax.inject.Provider<AccountApi> otpServiceProvider,
      javax.inject.Provider<SchedulerProvider> sessionProvider,
      javax.inject.Provider<RetryPolicy> retryPolicyProvider) {
    return new RequestOtpUseCaseFactory(useCaseProvider, otpServiceProvider, sessionProvider, retryPolicyProvider);
  }

  @Override
  public RequestOtpUseCase get() {
    return provideUseCase();
  }

  /**
   * Each call creates a new use case, so the phone number set on one instance does not carry over
   * to another.
   */
  public RequestOtpUseCase provideUseCase() {
    return MembersInjectors.injectMembers(useCaseProvider, new RequestOtpUseCase(
        otpServiceProvider.get(),
        sessionProvider.get(),
        retryPolicyProvider.get()));
  }
}
