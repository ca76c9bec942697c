/*
 * Builds a new PasswordRepository on each get call, pulling the account repository, user-state
 * loader and schedulers from their providers. It then runs the members injector on the instance
 * before returning it. Because the providers are read per call, instances share dependencies only
 * as far as each provider's scope makes them.
 */
package dk.velrilia.projects.dmm.settings.loaders;

import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.AccountRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import dk.velrilia.projects.dmm.common.account.UserStateLoader;

import javax.inject.Provider;

public final class PasswordRepositoryFactory implements Factory<PasswordRepository> {
  private final MembersInjector<PasswordRepository> membersInjector;
  private final Provider<AccountRepository> accountRepositoryProvider;
  private final Provider<UserStateLoader> userStateLoaderProvider;
  private final Provider<SchedulerProvider> schedulersProvider;

  public PasswordRepositoryFactory(MembersInjector<PasswordRepository> membersInjector,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<UserStateLoader> userStateLoaderProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    // These checks run only with Java assertions enabled; otherwise a null argument is stored and
    // fails with a NullPointerException on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert accountRepositoryProvider != null;
    this.accountRepositoryProvider = accountRepositoryProvider;
    assert userStateLoaderProvider != null;
    this.userStateLoaderProvider = userStateLoaderProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * Same effect as the constructor, but typed as Factory so callers depend only on the interface.
   */
  public static Factory<PasswordRepository> create(
      MembersInjector<PasswordRepository> membersInjector,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<UserStateLoader> userStateLoaderProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new PasswordRepositoryFactory(membersInjector, accountRepositoryProvider, userStateLoaderProvider, schedulersProvider);
  }

  @Override
  public PasswordRepository get() {
    // Provider values are fetched in the constructor's parameter order, with schedulers last. The
    // injected instance itself is returned, so callers get the same object the members injector
    // worked on.
    return MembersInjectors.injectMembers(membersInjector, new PasswordRepository(
        accountRepositoryProvider.get(), userStateLoaderProvider.get(), schedulersProvider.get()));
  }
}
