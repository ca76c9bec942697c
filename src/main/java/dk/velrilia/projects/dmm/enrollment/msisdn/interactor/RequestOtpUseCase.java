/*
 * Requests a one-time code for a phone number by calling AccountApi.requestOtp with a
 * RequestOtpEntity built from that number. The number must be set through setPhoneNumber before
 * the command runs.
 */
package dk.velrilia.projects.dmm.enrollment.msisdn.interactor;

import com.velrilia.common.reactive.command.Command;
import com.velrilia.common.core.command.RetryPolicy;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ssg.retrofit2.SsgResponse;

import dk.velrilia.projects.dmm.common.network.api.AccountApi;
import dk.velrilia.projects.dmm.enrollment.msisdn.data.entity.RequestOtpEntity;

import rx.Observable;

public class RequestOtpUseCase extends Command<SsgResponse<Void>> {

    /**
     * Read when the observable is built, so it must be set before execution; a later change
     * applies only to the next build.
     */
    private String phoneNumber;

    private final AccountApi otpService;

    /**
     * Stored for subclasses; nothing in this class applies it.
     */
    protected final RetryPolicy retryPolicy;

    public RequestOtpUseCase(AccountApi otpService, SchedulerProvider schedulers, RetryPolicy retryPolicy) {
        super(schedulers);
        this.otpService = otpService;
        this.retryPolicy = retryPolicy;
    }

    @Override
    protected Observable<SsgResponse<Void>> buildUseCaseObservable() {
        return otpService.requestOtp(RequestOtpEntity.create(phoneNumber));
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
