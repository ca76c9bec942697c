/*
 * Dagger factory for PaymentMethodsInteractor. get() builds a new interactor from the repository,
 * item factory and scheduler providers, then runs the members injector on it, so injected fields
 * are filled after the constructor returns. create only wraps the constructor.
 */
package dk.velrilia.projects.dmm.purchase.paymentmethodslist.domain.interactor;

import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.PaymentRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import dk.velrilia.projects.dmm.purchase.paymentmethodslist.data.mapper.PaymentMethodItemFactory;

import javax.inject.Provider;

public final class PaymentMethodsInteractor_Factory implements Factory<PaymentMethodsInteractor>  {
  private final MembersInjector<PaymentMethodsInteractor> membersInjector;

  private final Provider<PaymentRepository> repositoryProvider;
  private final Provider<PaymentMethodItemFactory> itemFactoryProvider;
  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * The null checks are asserts and run only when JVM assertions are enabled; a null provider
   * otherwise fails later, inside get().
   */
  public PaymentMethodsInteractor_Factory(MembersInjector<PaymentMethodsInteractor> membersInjector, Provider<PaymentRepository> repositoryProvider, Provider<PaymentMethodItemFactory> itemFactoryProvider, Provider<SchedulerProvider> schedulerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert itemFactoryProvider != null;
    this.itemFactoryProvider = itemFactoryProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PaymentMethodsInteractor get() {
    // Values are fetched in the order repository, item factory, scheduler, matching the
    // interactor's constructor. Member injection then runs on the already-built object, so the
    // constructor cannot rely on injected fields.
    return MembersInjectors.injectMembers(membersInjector, new PaymentMethodsInteractor(repositoryProvider.get(), itemFactoryProvider.get(), schedulerProvider.get()));
  }

  public static Factory<PaymentMethodsInteractor> create(MembersInjector<PaymentMethodsInteractor> membersInjector, Provider<PaymentRepository> repositoryProvider, Provider<PaymentMethodItemFactory> itemFactoryProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new PaymentMethodsInteractor_Factory(membersInjector, repositoryProvider, itemFactoryProvider, schedulerProvider);
  }
}
