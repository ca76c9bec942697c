/*
 * Builds ValidateOtpCall instances for Dagger. Each get() call takes one value from each of seven
 * providers, constructs a new command with them, then passes it to the members injector before
 * returning it. Nothing is cached, so each caller gets its own command with its own credential
 * fields.
 */
package dk.velrilia.projects.dmm.enrollment.otp.validation;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.velrilia.common.core.command.RetryPolicy;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ssg.push.Push;
import com.velrilia.ticketing.TicketRepository;

import dk.velrilia.projects.dmm.common.account.UserStateLoader;
import dk.velrilia.projects.dmm.common.network.api.AccountApi;
import dk.velrilia.projects.dmm.common.prefs.Preferences;

public final class ValidateOtpCallFactory implements Factory<ValidateOtpCall> {
  /**
   * Applied to each new command after construction.
   */
  private final MembersInjector<ValidateOtpCall> membersInjector;

  private final Provider<Push> pushProvider;

  private final Provider<Preferences> authStateProvider;

  private final Provider<AccountApi> otpRepositoryProvider;

  private final Provider<UserStateLoader> sessionManagerProvider;

  private final Provider<TicketRepository> ticketRepositoryProvider;

  /**
   * Supplies the schedulers that ValidateOtpCall hands to its Command superclass.
   */
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<RetryPolicy> retryPolicyProvider;

  public ValidateOtpCallFactory(MembersInjector<ValidateOtpCall> membersInjector,
      Provider<Push> pushProvider,
      Provider<Preferences> authStateProvider,
      Provider<AccountApi> otpRepositoryProvider,
      Provider<UserStateLoader> sessionManagerProvider,
      Provider<TicketRepository> ticketRepositoryProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<RetryPolicy> retryPolicyProvider) {  
    // These asserts run only when assertions are enabled in the JVM; otherwise a null provider is
    // accepted here and fails at the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert pushProvider != null;
    this.pushProvider = pushProvider;
    assert authStateProvider != null;
    this.authStateProvider = authStateProvider;
    assert otpRepositoryProvider != null;
    this.otpRepositoryProvider = otpRepositoryProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert ticketRepositoryProvider != null;
    this.ticketRepositoryProvider = ticketRepositoryProvider;
    assert schedulerProviderProvider != null;
    this.schedulerProviderProvider = schedulerProviderProvider;
    assert retryPolicyProvider != null;
    this.retryPolicyProvider = retryPolicyProvider;
  }

  /**
   * Static entry point that forwards its arguments unchanged to the constructor.
   */
  public static Factory<ValidateOtpCall> create(MembersInjector<ValidateOtpCall> membersInjector,
      Provider<Push> pushProvider,
      Provider<Preferences> authStateProvider,
      Provider<AccountApi> otpRepositoryProvider,
      Provider<UserStateLoader> sessionManagerProvider,
      Provider<TicketRepository> ticketRepositoryProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<RetryPolicy> retryPolicyProvider) {  
      return new ValidateOtpCallFactory(membersInjector,
          pushProvider,
          authStateProvider,
          otpRepositoryProvider,
          sessionManagerProvider,
          ticketRepositoryProvider,
          schedulerProviderProvider,
          retryPolicyProvider);
  }

  /**
   * Provider results follow the ValidateOtpCall constructor order, from Push first to RetryPolicy
   * last, so the two must change together.
   */
  @Override
  public ValidateOtpCall get() {
    return MembersInjectors.injectMembers(membersInjector,new ValidateOtpCall(
        pushProvider.get(),
        authStateProvider.get(),
        otpRepositoryProvider.get(),
        sessionManagerProvider.get(),
        ticketRepositoryProvider.get(),
        schedulerProviderProvider.get(),
        retryPolicyProvider.get()
    ));
  }
}
