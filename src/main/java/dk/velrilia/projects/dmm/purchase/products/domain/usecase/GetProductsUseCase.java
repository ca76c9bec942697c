/*
 * Supplies the list of active products, deciding on each execution whether the locally cached
 * products will do or a repository sync is needed. execute reads the cache once and maps it
 * through mapProducts. It switches to fetchProducts when the cache is empty, a clear was
 * requested, or the last fetch is over 12 hours old. The two preferences are shared state:
 * fetchProducts stamps the fetch time after a successful sync, and the clear path resets the flag.
 */
package dk.velrilia.projects.dmm.purchase.products.domain.usecase;

import com.f2prateek.rx.preferences.Preference;
import com.velrilia.common.reactive.command.Command;
import com.velrilia.common.domain.command.CommandScheduler;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.ProductRepository;
import com.velrilia.ticketing.data.entity.product.Product;

import dk.velrilia.projects.dmm.purchase.products.data.mapper.ProductMapper;
import dk.velrilia.projects.dmm.purchase.products.model.Product2;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

public class GetProductsUseCase extends Command<List<Product2>> {
	private final ProductRepository ticketingService;
	private final CommandScheduler scheduler;
	private final ProductMapper productMapper;
	private final Preference<Long> lastFetchTime;
	private final Preference<Boolean> cacheCleared;

	GetProductsUseCase(ProductRepository ticketingService, SchedulerProvider schedulerProvider, CommandScheduler scheduler, ProductMapper productMapper, Preference<Long> lastFetchTime, Preference<Boolean> cacheCleared) {
		super(schedulerProvider);
		this.ticketingService = ticketingService;
		this.productMapper = productMapper;
		this.scheduler = scheduler;
		this.lastFetchTime = lastFetchTime;
		this.cacheCleared = cacheCleared;
	}

	/**
	 * The callable that stamps lastFetchTime runs only once the sync completes, so a failed sync
	 * leaves the old time in place. Its returned Observable is discarded by toCompletable, and
	 * then one fresh read of the products is mapped.
	 */
	private Observable<List<Product2>> fetchProducts() {
		return ticketingService.syncProducts()
				.andThen(Observable.fromCallable(new Callable<Observable>() {
					@Override public Observable call() throws Exception {
						lastFetchTime.set(System.currentTimeMillis());
						return Observable.empty();
					}
				})).toCompletable()
				.andThen(ticketingService.getProducts().take(1))
				.flatMap(mapProducts());
	}

	private Func1<List<Product>, Observable<List<Product2>>> mapProducts() {
		return new Func1<List<Product>, Observable<List<Product2>>>() {
			@Override public Observable<List<Product2>> call(List<Product> products) {
				return Observable.from(products)
						.map(new Func1<Product, Product2>() {
                            @Override public Product2 call(Product product) {
                                return productMapper.map(product);
                            }
                        })
                        .filter(new Func1<Product2, Boolean>() {
							@Override public Boolean call(Product2 product) {
								// Drops entries the mapper rejected as well as any product whose
								// state is not ACTIVE. The result is a single list, which is empty
								// when nothing passes.
								return product != null && product.getState() == Product2.ProductState.ACTIVE;
							}
						})
                        .toList();
			}
		};
	}

	@Override public Observable<List<Product2>> execute() {
		// The retry policy from the injected CommandScheduler covers only this single cache read;
		// failures in the sync paths chosen below go straight to the subscriber.
		return ticketingService.getProducts()
				.take(1)
				.retryWhen(scheduler.getScheduler())
				.flatMap(mapProducts())
				.switchMap(new Func1<List<Product2>, Observable<List<Product2>>>() {
					@Override public Observable<List<Product2>> call(List<Product2> products) {
						long cacheTime = lastFetchTime.get();
						// empty while another caller's first sync runs: fetch them too
						if (products.isEmpty()) return fetchProducts();

						// A pending clear takes precedence over the time checks. The stored
						// products are removed, the flag is reset only after that succeeds, and a
						// full fetch follows.
						if (cacheCleared.get()) {
							return ticketingService.clearProducts()
									.andThen(Observable.fromCallable(new Callable<List<Product2>>() {
										@Override public List<Product2> call() throws Exception {
											cacheCleared.set(false);
                                            Timber.d("Product Database Successfully Cleared.");
                                            return null;
										}
									}))
									.toCompletable()
									.andThen(fetchProducts());
						}
						//If there is no valid last fetch time
						else if (cacheTime == -1) {
							// A missing time is treated as fresh: the current time is recorded and
							// the cached list is returned, so the 12-hour window starts now.
							lastFetchTime.set(System.currentTimeMillis());
						}
						// If the product cache is older than 12 hours - refresh
						else if (System.currentTimeMillis() > cacheTime + TimeUnit.HOURS.toMillis(12)) {
							// Example: with fetch time T, a read at T plus 13 hours exceeds T plus
							// 12 hours and triggers a sync, while a read at T plus 11 hours
							// returns the cache.
							Timber.d("GetProductsUseCase need to refresh cache");
                            return fetchProducts();
						}

						Timber.d("GetProductsUseCase cache good, returning dotProducts=%s", products);
						return Observable.just(products);
					}
				});
	}
}
