/*
 * Builds a CreditsOverviewUseCase on demand. Each get() takes a scheduler provider and a products
 * use case from their providers, calls the package-private constructor and then runs the members
 * injector on the new instance.
 */
package dk.velrilia.projects.dmm.credits.overview.loader;

import com.velrilia.common.scheduling.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import dk.velrilia.projects.dmm.purchase.products.domain.usecase.GetProductsUseCase;

import javax.inject.Provider;

public final class CreditsOverviewUseCase_Factory implements Factory<CreditsOverviewUseCase> {
  private final MembersInjector<CreditsOverviewUseCase> membersInjector;
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<GetProductsUseCase> productsUseCaseProvider;

  public CreditsOverviewUseCase_Factory(
      MembersInjector<CreditsOverviewUseCase> membersInjector,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GetProductsUseCase> productsUseCaseProvider) {  
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and shows up as a NullPointerException in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert productsUseCaseProvider != null;
    this.productsUseCaseProvider = productsUseCaseProvider;
  }

  @Override
  public CreditsOverviewUseCase get() {  
    return MembersInjectors.injectMembers(membersInjector, new CreditsOverviewUseCase(
        schedulerProvider.get(), 
        productsUseCaseProvider.get()));
  }

  /**
   * This static entry point only wraps the three providers; nothing is created until get() is
   * called.
   */
  public static Factory<CreditsOverviewUseCase> create(
      MembersInjector<CreditsOverviewUseCase> membersInjector,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GetProductsUseCase> productsUseCaseProvider) {  
    return new CreditsOverviewUseCase_Factory(membersInjector, schedulerProvider, productsUseCaseProvider);
  }
}
