/*
 * Dagger factory for ProductPagerUseCase that keeps a members injector and three providers. Each
 * get call reads the GetProductsUseCase, SchedulerProvider and Application providers once, builds
 * a new use case and applies member injection before returning it. A selectedCategory set on one
 * instance is therefore not seen by another.
 */
package dk.velrilia.projects.dmm.purchase.products.domain.usecase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import android.app.Application;

import com.velrilia.common.scheduling.SchedulerProvider;

import javax.inject.Provider;

/**
 * Factory for instances of {@link ProductPagerUseCase}.
 */
public final class ProductPagerUseCaseFactory  implements Factory {
  private final MembersInjector<ProductPagerUseCase> useCaseProvider;
  private final Provider<GetProductsUseCase> productsUseCase;
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<Application> application;

  public ProductPagerUseCaseFactory(
      MembersInjector<ProductPagerUseCase> useCaseProvider,
      Provider<GetProductsUseCase> productsUseCase,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Application> application) {
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
    assert productsUseCase != null;
    this.productsUseCase = productsUseCase;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert application != null;
    this.application = application;
  }

  @Override 
  public ProductPagerUseCase get() {
    // Arguments follow the use case constructor order. If the GetProductsUseCase binding yields a
    // new instance per call, each pager use case gets its own.
    return MembersInjectors.injectMembers(useCaseProvider, new ProductPagerUseCase(
        productsUseCase.get(), 
        schedulerProvider.get(), 
        application.get()));
  }

  /**
   * Forwards its arguments unchanged to the constructor.
   */
  public static Factory<ProductPagerUseCase> create(
      MembersInjector<ProductPagerUseCase> useCaseProvider,
      Provider<GetProductsUseCase> productsUseCase,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Application> application) {  
    return new ProductPagerUseCaseFactory(
        useCaseProvider, productsUseCase, schedulerProvider, application);
  }
}
