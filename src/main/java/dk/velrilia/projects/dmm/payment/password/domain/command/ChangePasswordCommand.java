/*
 * Command that changes the account password and reports the outcome as a view model rather than
 * failing. setPasswords must be called before the command runs, because createObservable reads
 * both stored fields when building the request. The service response becomes a can-proceed model,
 * or an invalid-password error model on an HTTP error. Thrown errors also become error models, so
 * subscribers receive one result value instead of an error signal.
 */
package dk.velrilia.projects.dmm.payment.password.domain.command;

import com.velrilia.common.reactive.command.Command;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ssg.retrofit2.SsgResponse;
import com.velrilia.ticketing.AccountRepository;
import com.velrilia.ticketing.util.Preconditions;

import dk.velrilia.projects.dmm.payment.password.presentation.model.PasswordError;
import dk.velrilia.projects.dmm.payment.password.presentation.model.PasswordViewModel;

import java.io.IOException;

import rx.Observable;
import rx.functions.Func1;

public class ChangePasswordCommand extends Command<PasswordViewModel> {

    private final AccountRepository passwordService;

    /**
     * Mutable state shared between setPasswords and createObservable; the values from the most
     * recent setPasswords call are used.
     */
    private String oldPassword;
    private String newPassword;

    public ChangePasswordCommand(AccountRepository passwordService, SchedulerProvider subscribeOn) {
        super(subscribeOn);
        this.passwordService = passwordService;
    }

    @Override
    protected Observable<PasswordViewModel> createObservable() {
        Preconditions.checkNotNull("Old password must not be null", oldPassword);
        Preconditions.checkNotNull("New password must not be null", newPassword);

        return passwordService.changePassword(oldPassword, newPassword).map(
                new Func1<SsgResponse<Void>, PasswordViewModel>() {
                    public PasswordViewModel call(SsgResponse<Void> r) {
                        // Any HTTP error status maps to INVALID; every other response yields a
                        // model that allows proceeding.
                        if (r.isHttpError()) {
                            return PasswordViewModel.ofError(PasswordError.INVALID);
                        }

                        return PasswordViewModel.ofCanProceed(true);
                    }
                }).onErrorResumeNext(
                new Func1<Throwable, Observable<PasswordViewModel>>() {
                    public Observable<PasswordViewModel> call(Throwable t) {
                        // An IOException becomes NETWORK, and any other throwable, including one
                        // raised in the map step above, becomes GENERIC. The stream then completes
                        // after that single value.
                        return Observable.just(PasswordViewModel.ofError(
                                t instanceof IOException ? PasswordError.NETWORK : PasswordError.GENERIC));
                    }
                });
    }

    /**
     * Stores both values without validation; they are read only when the command next builds its
     * observable.
     */
    public void setPasswords(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
