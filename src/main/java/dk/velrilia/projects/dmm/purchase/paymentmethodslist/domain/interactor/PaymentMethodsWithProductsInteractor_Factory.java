/*
 * Dagger factory for PaymentMethodsWithProductsInteractor. get() builds a new interactor and then
 * runs the members injector on it. The provider fields follow the constructor's order.
 * productsRepositoryProvider holds the SchedulerProvider and productsProvider holds the
 * GetProductsUseCase. Because the types differ, passing them in another order would not compile.
 */
package dk.velrilia.projects.dmm.purchase.paymentmethodslist.domain.interactor;

import com.velrilia.common.scheduling.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import dk.velrilia.projects.dmm.purchase.products.domain.usecase.GetProductsUseCase;

import javax.inject.Provider;

public final class PaymentMethodsWithProductsInteractor_Factory implements Factory<PaymentMethodsWithProductsInteractor>  {
  private final MembersInjector<PaymentMethodsWithProductsInteractor> membersInjector;

  /**
   * Supplies the SchedulerProvider passed as the first constructor argument.
   */
  private final Provider<SchedulerProvider> productsRepositoryProvider;
  private final Provider<GetProductsUseCase> productsProvider;
  private final Provider<PaymentMethodsInteractor> interactorProvider;

  /**
   * The asserts reject null providers only when JVM assertions are enabled.
   */
  public PaymentMethodsWithProductsInteractor_Factory(MembersInjector<PaymentMethodsWithProductsInteractor> membersInjector, Provider<SchedulerProvider> productsRepositoryProvider, Provider<GetProductsUseCase> productsProvider, Provider<PaymentMethodsInteractor> interactorProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert productsRepositoryProvider != null;
    this.productsRepositoryProvider = productsRepositoryProvider;
    assert productsProvider != null;
    this.productsProvider = productsProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PaymentMethodsWithProductsInteractor get() {
    // Each call pulls the scheduler, the products use case and the payment-methods interactor from
    // their providers, in constructor order, and injects members afterwards.
    return MembersInjectors.injectMembers(membersInjector, new PaymentMethodsWithProductsInteractor(productsRepositoryProvider.get(), productsProvider.get(), interactorProvider.get()));
  }

  public static Factory<PaymentMethodsWithProductsInteractor> create(MembersInjector<PaymentMethodsWithProductsInteractor> membersInjector, Provider<SchedulerProvider> productsRepositoryProvider, Provider<GetProductsUseCase> productsProvider, Provider<PaymentMethodsInteractor> interactorProvider) {
    return new PaymentMethodsWithProductsInteractor_Factory(membersInjector, productsRepositoryProvider, productsProvider, interactorProvider);
  }
}
