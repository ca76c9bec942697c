package com.velrilia.ticketing;

import com.velrilia.ssg.retrofit2.SsgResponse;
import com.velrilia.ticketing.data.entity.account.AccountState;

import rx.Observable;

/**
 * The password calls return the raw response, so callers check for success themselves.
 */
public interface AccountRepository {

    /**
     * @return empty Response on success
     */
    Observable<SsgResponse<Void>> resetPassword();

    /**
     * @return empty Response on success
     */
    Observable<SsgResponse<Void>> setPassword(String password);

    /**
     * @return empty Response on success
     */
    Observable<SsgResponse<Void>> changePassword(String oldPassword, String newPassword);

    /**
     * @param refresh fetch the account state from the server instead of trying the cache first
     */
    Observable<AccountState> getAccountState(boolean refresh);
}
