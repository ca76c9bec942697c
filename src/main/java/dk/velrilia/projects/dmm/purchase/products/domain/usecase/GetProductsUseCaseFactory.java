/*
 * Dagger factory for GetProductsUseCase, holding a members injector and six providers. Each get
 * call reads every provider once, constructs a new use case with those values, then applies member
 * injection before returning it. No state beyond the final references is kept.
 */
package dk.velrilia.projects.dmm.purchase.products.domain.usecase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.f2prateek.rx.preferences.Preference;
import com.velrilia.common.domain.command.CommandScheduler;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.ProductRepository;

import dk.velrilia.projects.dmm.purchase.products.data.mapper.ProductMapper;

import javax.inject.Provider;

/**
 * Factory for instances of {@link GetProductsUseCase}.
 */
public final class GetProductsUseCaseFactory  implements Factory {
  /**
   * Applied to each new use case after its constructor returns.
   */
  private final MembersInjector<GetProductsUseCase> useCaseProvider;
  private final Provider<ProductRepository> ticketingService;
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<CommandScheduler> scheduler;
  private final Provider<ProductMapper> productMapper;
  /**
   * Supply the fetch-time and cache-cleared preferences that each new use case reads and updates
   * when deciding whether to sync.
   */
  private final Provider<Preference<Long>> lastFetchTime;
  private final Provider<Preference<Boolean>> cacheCleared;

  /**
   * The asserts reject null only when Java assertions are enabled.
   */
  public GetProductsUseCaseFactory(
      MembersInjector<GetProductsUseCase> useCaseProvider,
      Provider<ProductRepository> ticketingService,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CommandScheduler> scheduler,
      Provider<ProductMapper> productMapper,
      Provider<Preference<Long>> lastFetchTime,
      Provider<Preference<Boolean>> cacheCleared) {
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
    assert ticketingService != null;
    this.ticketingService = ticketingService;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert scheduler != null;
    this.scheduler = scheduler;
    assert productMapper != null;
    this.productMapper = productMapper;
    assert lastFetchTime != null;
    this.lastFetchTime = lastFetchTime;
    assert cacheCleared != null;
    this.cacheCleared = cacheCleared;
  }

  @Override 
  public GetProductsUseCase get() {
    // Arguments follow the GetProductsUseCase constructor order: repository, scheduler provider,
    // command scheduler, mapper, fetch time, cleared flag.
    return MembersInjectors.injectMembers(useCaseProvider, new GetProductsUseCase(
        ticketingService.get(), 
        schedulerProvider.get(), 
        scheduler.get(), 
        productMapper.get(), 
        lastFetchTime.get(), 
        cacheCleared.get()));
  }

  /**
   * Static entry point that forwards its arguments unchanged to the constructor.
   */
  public static Factory<GetProductsUseCase> create(
      MembersInjector<GetProductsUseCase> useCaseProvider,
      Provider<ProductRepository> ticketingService,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CommandScheduler> scheduler,
      Provider<ProductMapper> productMapper,
      Provider<Preference<Long>> lastFetchTime,
      Provider<Preference<Boolean>> cacheCleared) {  
    return new GetProductsUseCaseFactory(
        useCaseProvider, 
        ticketingService, 
        schedulerProvider, 
        scheduler, 
        productMapper, 
        lastFetchTime, 
        cacheCleared);
  }
}
