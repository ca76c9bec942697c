/*
 * Validates each password change and stores an accepted value in the shared payment data, then
 * starts the reset through the view with a callback subscriber. When that callback receives a
 * successful response while a view is attached, it shows a confirmation toast, hides overlays and
 * finishes the view. It ignores responses that are not successful.
 */
package dk.velrilia.projects.dmm.payment.password.presentation;

import android.app.Application;
import android.text.TextUtils;
import android.widget.Toast;

import com.velrilia.ssg.retrofit2.SsgResponse;

import dk.velrilia.projects.dmm.OverlayPresenter;
import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.presentation.ErrorSubscriber;
import dk.velrilia.projects.dmm.common.presentation.ErrorView;
import dk.velrilia.projects.dmm.payment.flow.BundleParams;
import dk.velrilia.projects.dmm.payment.password.presentation.model.PasswordError;
import dk.velrilia.projects.dmm.payment.password.presentation.model.PasswordViewModel;
import dk.velrilia.projects.dmm.settings.loaders.PasswordRepository;

import rx.Observable;
import rx.functions.Func1;

public class ResetPasswordPresenter extends PasswordPresenter {

    // Fewer than four characters cannot proceed yet; otherwise only digits are accepted
    Observable.Transformer<String, PasswordViewModel> passwordValidator = new Observable.Transformer<String, PasswordViewModel>() {
        @Override
        public Observable<PasswordViewModel> call(Observable<String> passwords) {

            return passwords.map(new Func1<String, PasswordViewModel>() {

                @Override
                public PasswordViewModel call(String password) {
                    // Length is checked before content, so "12a" gives canProceed false with no
                    // error, "12a4" gives INVALID and "1234" gives canProceed true; a null
                    // password throws inside map and ends the stream with an error.
                    if (password.length() < 4) {
                        return PasswordViewModel.ofCanProceed(false);
                    }
                    if (!TextUtils.isDigitsOnly(password)) {
                        return PasswordViewModel.ofError(PasswordError.INVALID);
                    }

                    // Each accepted value overwrites paymentData.message, and a later rejected
                    // value does not clear it, so the last valid text stays stored.
                    paymentData.message = password;
                    return PasswordViewModel.ofCanProceed(true);
                }
            });
        }
    };

    /**
     * The validator reads this only while mapping a password, after the constructor has assigned
     * it, even though the validator field is initialized first.
     */
    final BundleParams paymentData;
    private final OverlayPresenter navigator;
    private PasswordRepository settings;
    private Application application;

    public ResetPasswordPresenter(BundleParams paymentData, PasswordRepository settings, OverlayPresenter navigator, Application application) {
        this.paymentData = paymentData;
        this.settings = settings;
        this.navigator = navigator;
        this.application = application;
    }

    public void startReset(PasswordView view) {
        // Each call creates a fresh callback bound to the given view, which then handles whatever
        // reaches its onNext.
        view.resetPassword(navigator, settings, new ResetPasswordCallback(view));
    }

    @Override
    protected Observable.Transformer<String, PasswordViewModel> createValidator() {
        return passwordValidator;
    }

    public class ResetPasswordCallback extends ErrorSubscriber {

        public ResetPasswordCallback(ErrorView view) {
            super(view);
        }

        public void handleResetResponse(SsgResponse<Void> response) {
            // Returns silently when the view is gone or the response is not successful, so a
            // failed reset shows no toast and leaves the screen open.
            if (!hasView() || !response.response().isSuccessful()) {
                return;
            }
            Toast.makeText(application, R.string.settings_reset_password_completion_text, Toast.LENGTH_SHORT).show();
            navigator.hideOverlays();
            getView().finish();
        }

        @Override
        public void onNext(Object o) {
            // Unchecked cast: any value that is not an SsgResponse throws ClassCastException here.
            handleResetResponse((SsgResponse<Void>) o);
        }
    }

}
