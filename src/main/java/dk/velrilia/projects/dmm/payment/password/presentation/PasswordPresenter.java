/*
 * Gives password presenters one shared entry point: a subclass supplies a validator transformer,
 * and validatePassword applies it to the attached view's stream of password text.
 */
package dk.velrilia.projects.dmm.payment.password.presentation;

import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.payment.password.presentation.model.PasswordViewModel;

import rx.Observable;

abstract class PasswordPresenter extends WeakViewHolder<PasswordView> {

    protected abstract Observable.Transformer<String, PasswordViewModel> createValidator();

    public final Observable<PasswordViewModel> validatePassword() {
        // Without an attached view the failure reaches subscribers through onError rather than
        // being thrown here.
        if (!hasView()) {
            return Observable.error(new IllegalStateException("PasswordView instance is not attached"));
        }
        return getView().passwordChanges().compose(createValidator());
    }
}
