package com.velrilia.ticketing.data.api;

import com.velrilia.ssg.retrofit2.ExpectedSsgHttpErrors;
import com.velrilia.ssg.retrofit2.SsgResponse;
import com.velrilia.ticketing.data.api.dto.ChangePassword;
import com.velrilia.ticketing.data.entity.account.AccountState;

import f.c.a_2;
import f.c.f_2;
import f.c.o;

/**
 * Retrofit based Account API
 */
public interface AccountApiService {

    @o(a = "account/app/account/resetpassword")
    rx.f_2<SsgResponse<Void>> resetPassword();

    @o(a = "account/app/account/updatepassword")
    @ExpectedSsgHttpErrors(200123)
    rx.f_2<SsgResponse<Void>> setPassword(@a_2 ChangePassword changePassword);

    @f_2(a = "account/app/account/state")
    rx.f_2<SsgResponse<AccountState>> getState();
}
