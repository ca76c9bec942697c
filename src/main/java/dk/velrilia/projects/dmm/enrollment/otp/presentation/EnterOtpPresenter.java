/*
 * Drives the OTP screen through an EnterOtpView. It enables submit only for four-digit input. On
 * submit it stores the OTP, passes msisdn and OTP to ValidateOtpCall and runs the call with a
 * VerifySubscriber that reports success or a rejected code back to the view. stateSubject carries
 * the processing state to the controller: true when a request starts, and false when it fails or
 * completes.
 */
package dk.velrilia.projects.dmm.enrollment.otp.presentation;

import android.app.Application;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.Phonenumber;
import com.velrilia.ssg.retrofit2.SsgHttpException;
import com.velrilia.ssg.retrofit2.SsgResponse;
import com.velrilia.ssg.retrofit2.adapter.ErrorKind;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.presentation.ErrorSubscriber;
import dk.velrilia.projects.dmm.common.presentation.ErrorView;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.enrollment.aggregator.EnrollmentAggregator;
import dk.velrilia.projects.dmm.enrollment.otp.validation.ValidateOtpCall;

public class EnterOtpPresenter extends WeakViewHolder<EnterOtpView> {

  public static abstract class ProcessingModel {
    public abstract boolean isProcessing();

    public static ProcessingModel create(boolean processing) {
      return new ProcessingModelValue(processing);
    }
  }

  private EnrollmentAggregator enrollmentService;
  private ValidateOtpCall otpService;
  private Tracker analytics;
  private Application application;

  /**
   * BehaviorSubject replays the latest state to each new subscriber, so a controller that rebinds
   * during a request still sees processing=true; the serialized wrapper allows onNext to be called
   * from different threads.
   */
  rx.subjects.SerializedSubject<ProcessingModel, ProcessingModel> stateSubject =
      rx.subjects.BehaviorSubject.<ProcessingModel>create().toSerialized();

  public EnterOtpPresenter(EnrollmentAggregator enrollmentService, ValidateOtpCall otpService, Tracker analytics, Application application) {
    this.enrollmentService = enrollmentService;
    this.otpService = otpService;
    this.analytics = analytics;
    this.application = application;
  }

  @Override
  public void setView(EnterOtpView view) {
    super.setView(view);
    // track current screen
    analytics.track("nav_otp");
    // manage soft keyboard input
    getView().onAttach();
    if (getView().getOtpText() != null) {
      // The Next button starts in the state the text already in the field deserves.
      getView().setSubmitEnabled(isValidOtp(getView().getOtpText().toString()));
    }
  }

  public void onOtpTextChanged(CharSequence otp) {
    if (hasView()) {
      getView().setSubmitEnabled(isValidOtp(otp));
    }
  }

  @Override
  public void clearView(boolean stopped) {
    // The OTP call's auth state is dropped each time the view is cleared, before the base class
    // releases the view.
    otpService.clearAuthState();
    super.clearView(stopped);
  }

  public boolean isValidOtp(CharSequence otp) {
    // Exactly four characters, all of them digits: "0123" passes, while "123" and "12a4" fail; a
    // null argument throws.
    return otp.length() == 4 && TextUtils.isDigitsOnly(otp);
  }

  final public rx.Observable<ProcessingModel> stateObservable() {
    // Without a view, the stream fails immediately instead of emitting.
    if (hasView()) {
      return stateSubject.asObservable()
          .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
          .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    } else {
      return rx.Observable.error(new IllegalStateException("View instance is not attached"));
    }
  }

  public void submitOtp() {
    if (!hasView() || !otpService.canRetry()) {// nothing to do without a view or when no retry is allowed
    } else {
      final String otp = getView().getOtpText().toString();
      if (isValidOtp(otp)) {
        Phonenumber.PhoneNumber phoneNumber = enrollmentService.getPhoneNumber();
        getView().onDetach();
        enrollmentService.setOtp(otp);
        // The msisdn is the country code followed by the national number with no separator; for
        // example, country code 45 and number 12345678 give "4512345678".
        otpService.setCredentials(phoneNumber.getCountryCode() + "" + phoneNumber.getNationalNumber(), otp + "");
        // Processing=true is pushed before execute, so the field stays disabled and the overlay
        // stays visible for the whole request.
        stateSubject.onNext(ProcessingModel.create(true));
        otpService.execute(new VerifySubscriber(getView()));
      } else {
        // Input that fails the check never reaches the network; the field shows the error message
        // instead.
        getView().showError(application.getString(R.string.enter_otp_error_message));
      }
    }
  }

  public void resendOtp() {
    getView().onResendRequested();
  }

  public class VerifySubscriber extends ErrorSubscriber {

    public VerifySubscriber(ErrorView view) {
      super(view);
    }

    @Override
    public void onNext(Object response) {
      onVerifyResponse((SsgResponse<Void>) response);
    }

    public void onVerifyResponse(SsgResponse<Void> response) {
      timber.log.Timber.d("onNext called with response=%s", response);
      // Responses that arrive after the view is gone are dropped.
      if (EnterOtpPresenter.this.hasView()) {
        if (response.isHttpError()) {
          // 422011: the entered OTP was rejected
          if (response.httpError().errorCode() == 422011) {
            EnterOtpPresenter.this.getView().showError(application.getString(R.string.enter_otp_error_message));
          } else {
            // Other HTTP errors go to the shared error handling as SSG errors, and the override
            // below also resets processing.
            handleError(ErrorKind.SSG, new SsgHttpException(response));
          }
        } else {
          EnterOtpPresenter.this.getView().onOtpValidated();
        }
      }
    }

    @Override
    protected void handleError(ErrorKind errorKind, Throwable error) {
      // Processing is reset before the base handler runs, so the screen is usable again after any
      // failure.
      stateSubject.onNext(ProcessingModel.create(false));
      super.handleError(errorKind, error);
    }

    @Override
    public void onCompleted() {
      timber.log.Timber.d("onCompleted called.");
      // Completion also resets processing, which re-enables the field and restarts the resend
      // timer after a rejected OTP, because that path does not go through handleError.
      stateSubject.onNext(ProcessingModel.create(false));
    }
  }
}
