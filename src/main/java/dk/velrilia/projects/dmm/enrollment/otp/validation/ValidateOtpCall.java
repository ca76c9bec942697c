/*
 * Validates a one-time code for a phone number through AccountApi, using the values that
 * setCredentials stored. When the response is not an HTTP error, it marks the user signed in, then
 * waits for the user state, syncs tickets and registers for push, in that order, and only then
 * emits the original response. An HTTP-error response is emitted at once, with none of those
 * steps.
 */
package dk.velrilia.projects.dmm.enrollment.otp.validation;

import com.velrilia.common.reactive.command.Command;
import com.velrilia.common.core.command.RetryPolicy;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ssg.push.Push;
import com.velrilia.ssg.retrofit2.SsgResponse;
import com.velrilia.ticketing.TicketRepository;

import dk.velrilia.projects.dmm.common.account.UserStateLoader;
import dk.velrilia.projects.dmm.common.network.api.AccountApi;
import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.enrollment.otp.data.entity.ValidateOtpEntity;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ValidateOtpCall extends Command<SsgResponse<Void>> {

    final Preferences authState;
    private final TicketRepository ticketRepository;
    final UserStateLoader sessionManager;
    private final Push push;
    /**
     * ValidateOtpEntity.create reads this and otpCode when buildObservable runs, so setCredentials
     * must come before the command is executed.
     */
    private String phoneNumber;
    private String otpCode;
    private final AccountApi otpRepository;
    protected final RetryPolicy retryPolicy;

    public ValidateOtpCall(
            final Push push,
            final Preferences authState,
            final AccountApi otpRepository,
            final UserStateLoader sessionManager,
            final TicketRepository ticketRepository,
            final SchedulerProvider schedulerProvider,
            final RetryPolicy retryPolicy
    ) {
        super(schedulerProvider);
        this.push = push;
        this.authState = authState;
        this.otpRepository = otpRepository;
        this.sessionManager = sessionManager;
        this.ticketRepository = ticketRepository;
        this.retryPolicy = retryPolicy;
    }

    @Override
    protected Observable<SsgResponse<Void>> buildObservable() {
        return otpRepository
                .validateOtp(ValidateOtpEntity.create(phoneNumber, otpCode))
                .doOnNext(new Action1<SsgResponse<Void>>() {
                    public void onResponse(final SsgResponse<Void> response) {
                        // The signed-in flag is set before the sync steps, so it stays true even
                        // if a later step fails.
                        if (!response.isHttpError()) {
                            authState.isSignedIn().set(true);
                        }
                    }

                    @Override
                    public void call(final SsgResponse<Void> response) {
                        onResponse(response);
                    }
                })
                .flatMap(new Func1<SsgResponse<Void>, Observable<SsgResponse<Void>>>() {
                    public Observable<SsgResponse<Void>> onValidated(final SsgResponse<Void> response) {
                        if (!response.isHttpError()) {
                            // Each step starts only after the previous one completes. An error in
                            // any of them ends the stream with that error, and the response is not
                            // emitted.
                            return sessionManager
                                    .observeUserState()
                                    .toCompletable()
                                    .andThen(ticketRepository.syncTickets())
                                    .andThen(registerPush(push))
                                    .andThen(Observable.just(response));
                        }

                        return Observable.just(response);
                    }

                    @Override
                    public Observable<SsgResponse<Void>> call(final SsgResponse<Void> response) {
                        return onValidated(response);
                    }
                });
    }

    public void setCredentials(final String phoneNumber, final String otpCode) {
        this.phoneNumber = phoneNumber;
        this.otpCode = otpCode;
    }

    /**
     * Forgets the phone number and the code entered.
     */
    public void clearAuthState() {
        // Clears only the stored credentials; the signed-in flag in Preferences is left as it is.
        setCredentials(null, null);
    }

    /**
     * @return true when no validation is in progress, so a code may be submitted
     */
    public boolean canRetry() {
        return isIdle();
    }

    /**
     * Defers the push registration until subscription, because fromCallable runs the call only
     * then. toCompletable drops the returned String, and an exception from execute becomes the
     * Completable's error.
     */
    rx.Completable registerPush(final Push push) {
        return Observable
                .fromCallable(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        return push.register().execute();
                    }
                })
                .toCompletable();
    }
}
