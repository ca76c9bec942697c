package com.velrilia.ticketing;

import com.velrilia.ticketing.data.api.ProductApiService;
import com.velrilia.ticketing.data.entity.product.Product;
import com.velrilia.ticketing.data.entity.product.ProductList;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Completable;
import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ProductRepositoryImpl implements ProductRepository {

    private final ProductApiService apiService;
    private final Clock timeProvider;
    private final EntityCache<Product> cache;
    private final AtomicBoolean syncing = new AtomicBoolean();

    ProductRepositoryImpl(ProductApiService apiService, Clock timeProvider, EntityCache<Product> cache) {
        this.apiService = apiService;
        this.timeProvider = timeProvider;
        this.cache = cache;
    }

    private Observable<Boolean> isProductListEmpty() {
        return Observable
            .fromCallable(new Callable<Long>() {
                @Override
                public Long call() throws Exception {
                    return cache.count();
                }
            })
            .map(new Func1<Long, Boolean>() {
                @Override
                public Boolean call(Long count) {
                return count == 0;
            }
        });
    }

    @Override
    public Completable syncProducts() {
        return Observable
            .fromCallable(new Callable<Long>() {
                @Override
                public Long call() throws Exception {
                    return cache.count();
                }
            })
            .subscribeOn(Schedulers.io())
            .flatMap(new Func1<Long, Observable<ProductList>>() {
                @Override
                public Observable<ProductList> call(Long sequence) {
                    return apiService.getProducts(sequence)
                        .map(new Func1<ProductList, ProductList>() {
                            @Override
                            public ProductList call(ProductList productList) {
                                cache.putAll(productList.products());
                                cache.setSequenceOffset(productList.sequenceNumberOffset());
                                return productList;
                            }
                        });
                }
            })
            .toCompletable();
    }

    @Override
    public Observable<List<Product>> getProducts() {
        return isProductListEmpty()
            .flatMap(new Func1<Boolean, Observable<List<Product>>>() {
                @Override
                public Observable<List<Product>> call(Boolean empty) {
                    // Only one sync runs at a time; other callers get the cached list
                    if (empty && syncing.compareAndSet(false, true)) {
                        return syncProducts()
                            .doOnError(new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    syncing.set(false);
                                }
                            })
                            .doOnCompleted(new Action0() {
                                @Override
                                public void call() {
                                    syncing.set(false);
                                }
                            })
                            .doOnUnsubscribe(new Action0() {
                                @Override
                                public void call() {
                                    syncing.set(false); // a sync its caller gave up must not hold off the next one
                                }
                            })
                            .andThen(cache.getAll());
                    }
                return cache.getAll();
            }
        });
    }

    @Override
    public Completable clearProducts() {
        return cache.clear();
    }
}
