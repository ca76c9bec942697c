/*
 * Account operations over AccountApiService, with the account state kept in a Cache. Password
 * calls pass through unchanged and return the raw SsgResponse. State reads can be answered from
 * the cache, and each state taken from a successful response is stored there.
 */
package com.velrilia.ticketing;

import com.velrilia.ssg.retrofit2.SsgResponse;
import com.velrilia.ticketing.data.api.AccountApiService;
import com.velrilia.ticketing.data.api.dto.ChangePassword;
import com.velrilia.ticketing.data.cache.Cache;
import com.velrilia.ticketing.data.cache.ExpiringCache;
import com.velrilia.ticketing.data.entity.account.AccountState;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class AccountRepositoryImpl implements AccountRepository {

    private final AccountApiService apiService;
    private final Cache<AccountState> cache;

    protected AccountRepositoryImpl(AccountApiService apiService) {
        // The default cache is an ExpiringCache built with ten minutes.
        this(apiService, new ExpiringCache<AccountState>(10, TimeUnit.MINUTES));
    }

    protected AccountRepositoryImpl(AccountApiService apiService, Cache<AccountState> cache) {
        this.apiService = apiService;
        this.cache = cache;
    }

    private Observable<AccountState> fetchAccountState() {
        return apiService
            .getState()
            .filter(new Func1<SsgResponse<AccountState>, Boolean>() {
                @Override
                public Boolean call(SsgResponse<AccountState> response) {
                    // HTTP error responses are dropped, so on such a response the observable
                    // completes with no item and nothing is cached.
                    return !response.isHttpError();
                }
            }).map(new Func1<SsgResponse<AccountState>, AccountState>() {
                @Override
                public AccountState call(SsgResponse<AccountState> response) {
                    return response.response().body();
                }
            })
                .doOnNext(new Action1<AccountState>() {
                    @Override
                    public void call(AccountState accountState) {
                    // Storing here means both the forced and the cache-first reads refresh the
                    // cache.
                    cache.put(accountState);
                }
            });
    }

    @Override
    public Observable<SsgResponse<Void>> resetPassword() {
        return apiService.resetPassword();
    }

    @Override
    public Observable<SsgResponse<Void>> setPassword(String password) {
        return apiService.setPassword(ChangePassword.create(password));
    }

    @Override
    public Observable<SsgResponse<Void>> changePassword(String oldPassword, String newPassword) {
        // Both password operations go to the same setPassword endpoint. Only the ChangePassword
        // body differs, built from one password or from the old and new ones.
        return apiService.setPassword(ChangePassword.change(oldPassword, newPassword));
    }

    @Override
    public Observable<AccountState> getAccountState(boolean refresh) {
        if (refresh) {
            return fetchAccountState();

        } else {
            // concat subscribes to the network fetch only if getValid completes without emitting.
            // first then takes whichever item comes, and signals NoSuchElementException if neither
            // source emits, as after an HTTP error with nothing valid cached.
            return Observable
                .concat(cache.getValid(), fetchAccountState())
                .first();
        }
    }
}
