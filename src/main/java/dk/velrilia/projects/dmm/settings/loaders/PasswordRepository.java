/*
 * Command that resets the account password and emits the reset response after asking the
 * user-state loader for the current state. The state values themselves are ignored and each one is
 * mapped back to the same reset response. A failure while loading state still yields the response,
 * so only errors from resetPassword itself reach the subscriber.
 */
package dk.velrilia.projects.dmm.settings.loaders;

import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.common.reactive.command.Command;
import com.velrilia.ssg.retrofit2.SsgResponse;
import com.velrilia.ticketing.AccountRepository;

import dk.velrilia.projects.dmm.common.account.UserStateLoader;
import dk.velrilia.projects.dmm.common.userstate.UserState;

import rx.Observable;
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
    protected Observable<SsgResponse<Void>> buildObservable() {
        // flatMap merges the inner streams, so if resetPassword emitted more than once, each
        // response would get its own user-state subscription running alongside the others.
        return accountRepository.resetPassword().flatMap(new Func1<SsgResponse<Void>, Observable<SsgResponse<Void>>>() {
            @Override
            public Observable<SsgResponse<Void>> call(final SsgResponse<Void> response) {
                return userStateLoader.observeUserState()
                                      .map(new Func1<UserState, SsgResponse<Void>>() {
                                          @Override
                                          public SsgResponse<Void> call(UserState userState) {
                                              // One output per emitted state: if observeUserState
                                              // emits two states, the same response goes out
                                              // twice; if it completes without emitting, nothing
                                              // goes out for that response.
                                              return response;
                                          }
                                      })
                                      .onErrorResumeNext(Observable.just(response));
            }
        });
    }
}
