/*
 * Payment method operations over PaymentApiService, with the fetched PaymentMethods kept in a
 * Cache. Every payment-method fetch goes through fetchPaymentMethods, which drops HTTP errors and
 * stores the body. As a result, renaming a card or unregistering cards also refreshes the cache.
 * Reads either force a fetch or try the valid cached value first, and getCachedPaymentMethods
 * reads the cache alone.
 */
package com.velrilia.ticketing;

import com.velrilia.ssg.retrofit2.SsgResponse;
import com.velrilia.ticketing.data.api.PaymentApiService;
import com.velrilia.ticketing.data.api.dto.CardAlias;
import com.velrilia.ticketing.data.api.dto.CardRegistrationInfo;
import com.velrilia.ticketing.data.cache.Cache;
import com.velrilia.ticketing.data.cache.ExpiringCache;
import com.velrilia.ticketing.data.entity.payment.PaymentMethods;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Completable;
import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class PaymentRepositoryImpl implements PaymentRepository {

    private final PaymentApiService apiService;
    private final Cache<PaymentMethods> cache;
    /**
     * Its observeNow is zipped into each fetch, and the emitted Date is discarded.
     */
    private final Clock source;

    PaymentRepositoryImpl(PaymentApiService apiService, Cache<PaymentMethods> cache, Clock source) {
        this.apiService = apiService;
        this.cache = cache;
        this.source = source;
    }

    PaymentRepositoryImpl(PaymentApiService apiService, Clock source) {
        // The default cache is an ExpiringCache built with five minutes.
        this(apiService, new ExpiringCache<PaymentMethods>(5, TimeUnit.MINUTES), source);
    }

    private Observable<PaymentMethods> fetchPaymentMethods() {
        // zip pairs items one to one and emits only once both sources have an item. A fetch
        // therefore emits nothing when the HTTP response is an error, and the result keeps only
        // the PaymentMethods.
        return Observable.zip(
            source.observeNow(),
            apiService.paymentMethods()
                .filter(new Func1<SsgResponse<PaymentMethods>, Boolean>() {
                    @Override
                    public Boolean call(SsgResponse<PaymentMethods> response) {
                        return !response.isHttpError();
                    }
                })
                .map(new Func1<SsgResponse<PaymentMethods>, PaymentMethods>() {
                    @Override
                    public PaymentMethods call(SsgResponse<PaymentMethods> response) {
                    return response.response().body();
                }
            })
                .doOnNext(new Action1<PaymentMethods>() {
                    @Override
                    public void call(PaymentMethods paymentMethods) {
                    cache.put(paymentMethods);
                }
            }), new Func2<Date, PaymentMethods, PaymentMethods>() {
                @Override
                public PaymentMethods call(Date date, PaymentMethods paymentMethods) {
                return paymentMethods;
            }
        });
    }

    @Override
    public Completable setCardAlias(long paymentMethodId, String alias) {
        // toCompletable discards the alias response item, so the refresh runs once the alias call
        // completes without error. An error from either call ends the Completable with that error.
        return apiService.setCardAlias(paymentMethodId, CardAlias.create(alias))
            .toCompletable()
            .andThen(fetchPaymentMethods())
            .toCompletable();
    }

    @Override
    public Observable<SsgResponse<CardRegistrationInfo>> getRegistrationInfo() {
        return apiService.registrationInfo();
    }

    @Override
    public Observable<PaymentMethods> getPaymentMethods(boolean update) {
        if (update) {
            return fetchPaymentMethods();

        } else {
            // Cache first: the fetch is subscribed only if getValid completes without an item, and
            // first signals NoSuchElementException if neither source emits.
            return Observable
                .concat(cache.getValid(), fetchPaymentMethods())
                .first();
        }
    }

    @Override
    public Observable<Long> unregisterCards(long[] cards) {
        // Observable.from takes an Iterable or an object array, not a long[], so the ids are boxed
        // into a list first.
        final List<Long> cardList = new ArrayList<>(cards.length);
        // Incremented from the merged io-thread emissions and read once the merge completes.
        final AtomicInteger removed = new AtomicInteger();

        for (int i = 0; i < cards.length; i++) {
            cardList.add(cards[i]);
        }

        // At most three unregister requests run at the same time
        return Observable
            .merge(Observable.from(cardList).map(new Func1<Long, Observable<Long>>() {
                @Override
                public Observable<Long> call(final Long cardId) {
                    // Each request subscribes on the io scheduler, so several run in parallel. An
                    // HTTP error response emits nothing, and a success emits the card id.
                    return apiService
                        .unregisterCard(cardId)
                        .subscribeOn(Schedulers.io())
                        .filter(new Func1<SsgResponse<Void>, Boolean>() {
                            @Override
                            public Boolean call(SsgResponse<Void> response) {
                                return !response.isHttpError();
                            }
                        })
                        .map(new Func1<SsgResponse<Void>, Long>() {
                            @Override
                            public Long call(SsgResponse<Void> response) {
                                return cardId;
                            }
                        });
                }
            }), 3)
            .doOnNext(new Action1<Long>() {
                @Override
                public void call(Long cardId) {
                    // Example: for cards 1, 2, 3, 4 where 3 returns an HTTP error, 1, 2 and 4 are
                    // emitted in completion order and removed reaches 3. An empty array completes
                    // at once with no refresh.
                    removed.incrementAndGet();
                }
            })
            .doOnCompleted(new Action0() {
                @Override
                public void call() {
                    // Runs only on normal completion, because a non-HTTP failure of any request
                    // errors the merge. The refresh blocks the completing thread until one fetch
                    // item arrives, before subscribers see onCompleted.
                    if (removed.get() > 0) {
                        try {
                            fetchPaymentMethods().subscribeOn(Schedulers.io()).toBlocking().first();
                        } catch (Throwable t) {
                            // Refresh failures are ignored
                        }
                    }
                }
            });
    }

    @Override
    public Observable<PaymentMethods> getCachedPaymentMethods() {
        // Reads from the cache without calling the API service.
        return cache.getCached();
    }
}
