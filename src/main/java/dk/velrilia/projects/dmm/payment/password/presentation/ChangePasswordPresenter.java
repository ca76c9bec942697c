/*
 * Validates a repeated four-character PIN against params.message in the shared BundleParams, and
 * runs ChangePasswordCommand when the two match. Every input value goes through transformer, which
 * createValidator hands to the PasswordPresenter base.
 */
package dk.velrilia.projects.dmm.payment.password.presentation;

import dk.velrilia.projects.dmm.payment.flow.BundleParams;
import dk.velrilia.projects.dmm.payment.password.domain.command.ChangePasswordCommand;
import dk.velrilia.projects.dmm.payment.password.presentation.model.PasswordError;
import dk.velrilia.projects.dmm.payment.password.presentation.model.PasswordViewModel;

import rx.Observable;
import rx.functions.Func1;

public class ChangePasswordPresenter extends PasswordPresenter {

    final ChangePasswordCommand passwordService;
    private final BundleParams params;

    public ChangePasswordPresenter(
            ChangePasswordCommand passwordService,
            BundleParams params
    ) {
        this.passwordService = passwordService;
        this.params = params;
    }

    /**
     * Turns each input string into a stream of states. Any length other than four gives canProceed
     * false, so "123" and "12345" both keep waiting. For a four-character value, "1234" checked
     * against a stored "1243" gives a MISMATCH error. An equal value returns execute()'s states,
     * led by PasswordViewModel.of(false, null, true).
     */
    Observable.Transformer<String, PasswordViewModel> transformer = new Observable.Transformer<String, PasswordViewModel>() {
        @Override
        public Observable<PasswordViewModel> call(Observable<String> observable) {
            return observable
                    .flatMap(new Func1<String, Observable<PasswordViewModel>>() {
                        @Override
                        public Observable<PasswordViewModel> call(String s) {
                            if (s.length() == 4) {
                                if (!s.equals(params.message)) {
                                    return Observable.just(PasswordViewModel.ofError(PasswordError.MISMATCH));
                                }
                                // The command gets its two values before execute() is called.
                                // flatMap merges every inner stream, so a later matching
                                // four-character value starts another execution beside the first.
                                passwordService.setPasswords(params.message, s);
                                return passwordService.execute()
                                        .startWith(PasswordViewModel.of(false, null, true));
                            } else {
                                return Observable.just(PasswordViewModel.ofCanProceed(false));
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
