package dk.velrilia.projects.dmm.settings.loaders;

import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.common.domain.interactor.Command;
import com.velrilia.ssg.retrofit2.SsgResponse;
import com.velrilia.ticketing.AccountRepository;

import dk.velrilia.projects.dmm.common.account.UserStateLoader;
import dk.velrilia.projects.dmm.common.userstate.UserState;

import rx.f_2;
import rx.functions.Func1;

public class PasswordRepository extends Command<SsgResponse<Void>> {

    private final AccountRepository accountRepository;
    private final UserStateLoader userStateLoader;

    public PasswordRepository(AccountRepository accountRepository, UserStateLoader userStateLoader, SchedulerProvider schedulers) {
        super(schedulers);
        this.accountRepository = accountRepository;
        this.userStateLoader = userStateLoader;
    }

    // Resets the password, then passes the reset response on through the user state
    @Override
    protected f_2<SsgResponse<Void>> buildObservable() {
        return accountRepository.resetPassword().f(new Func1<SsgResponse<Void>, f_2<SsgResponse<Void>>>() {
            @Override
            public f_2<SsgResponse<Void>> call(final SsgResponse<Void> response) {
                return userStateLoader.observeUserState()
                                      .i(new Func1<UserState, SsgResponse<Void>>() {
                                          @Override
                                          public SsgResponse<Void> call(UserState userState) {
                                              return response;
                                          }
                                      })
                                      .h(f_2.a(response));
            }
        });
    }
}
