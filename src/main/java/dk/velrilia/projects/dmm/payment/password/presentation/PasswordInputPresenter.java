/*
 * Checks the first PIN entry. Once it is acceptable, it saves the entry in the shared
 * BundleParams.title, where the confirm step of PIN creation reads it.
 */
package dk.velrilia.projects.dmm.payment.password.presentation;

import android.text.TextUtils;

import dk.velrilia.projects.dmm.payment.flow.BundleParams;
import dk.velrilia.projects.dmm.payment.password.presentation.model.PasswordError;
import dk.velrilia.projects.dmm.payment.password.presentation.model.PasswordViewModel;

import rx.Observable;
import rx.functions.Func1;

public class PasswordInputPresenter extends PasswordPresenter {

    final BundleParams store;

    public PasswordInputPresenter(BundleParams store) {
        this.store = store;
    }

    /**
     * Maps each input value to exactly one state. "12" gives canProceed false, "12a4" gives an
     * INVALID error, and "1234" or "12345" are stored and give canProceed true. Length is checked
     * first, so short input like "a" shows no error.
     */
    Observable.Transformer<String, PasswordViewModel> transformer = new Observable.Transformer<String, PasswordViewModel>() {
        @Override
        public Observable<PasswordViewModel> call(Observable<String> observable) {
            return observable
                    .map(new Func1<String, PasswordViewModel>() {
                        @Override
                        public PasswordViewModel call(String password) {
                            if (password.length() < 4) {
                                return PasswordViewModel.ofCanProceed(false);
                            } else if (!TextUtils.isDigitsOnly(password)) {
                                return PasswordViewModel.ofError(PasswordError.INVALID);
                            } else {
                                // Written before the state is returned, so the value is already in
                                // place when the screen's proceed() runs on that state.
                                store.title = password;
                                return PasswordViewModel.ofCanProceed(true);
                            }
                        }
                    });
        }
    };

    @Override
    protected Observable.Transformer<String, PasswordViewModel> createValidator() {
        return transformer;
    }

}
