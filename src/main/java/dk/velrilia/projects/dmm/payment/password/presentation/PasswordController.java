/*
 * Base for the PIN screens. It inflates the shared PIN layout, turns keystrokes into a string
 * stream, and renders each PasswordViewModel the presenter emits. On view attach it clears the
 * input, shows the keyboard, and subscribes a StateSubscriber to the presenter's validatePassword
 * stream. On view detach it unsubscribes. Subclasses supply the texts, the presenter, and
 * proceed(), which runs when a state allows moving on.
 */
package dk.velrilia.projects.dmm.payment.password.presentation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;

import dk.velrilia.projects.dmm.OverlayPresenter;
import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.checks.AppUtils;
import dk.velrilia.projects.dmm.common.presentation.BaseToolbarController;
import dk.velrilia.projects.dmm.common.presentation.ErrorSubscriber;
import dk.velrilia.projects.dmm.common.presentation.ErrorView;
import dk.velrilia.projects.dmm.payment.password.ResetPasswordDialog;
import dk.velrilia.projects.dmm.payment.password.presentation.model.PasswordViewModel;
import dk.velrilia.projects.dmm.settings.loaders.PasswordRepository;

import rx.Observable;
import rx.functions.Func1;

public abstract class PasswordController extends BaseToolbarController<PasswordView, PasswordPresenter> implements PasswordView {

    @BindView(R.id.pin_header)
    TextView header;

    @BindView(R.id.pin_description)
    TextView description;

    @BindView(R.id.pin)
    EditText passwordInput;

    /**
     * Set by the subclass members injectors. StateSubscriber uses it to show or hide the loading
     * overlay.
     */
    OverlayPresenter navigator;

    /**
     * Created anew on each view attach and unsubscribed on detach, so onViewDetached expects
     * onViewAttached to have run first.
     */
    ErrorSubscriber<PasswordViewModel> subscription;

    @Override
    public Observable<String> passwordChanges() {
        // RxTextView.textChanges emits the current text on subscribe and then every change.
        // Converting each value to String gives presenters plain values to check by length and
        // content.
        return RxTextView.textChanges(passwordInput)
                .map(new Func1<CharSequence, String>() {
                    @Override
                    public String call(CharSequence charSequence) {
                        return charSequence.toString();
                    }
                });
    }

    @Override
    public void finish() {
        // Closes this screen by popping it from the parent controller's router.
        getParentController().getRouter().popCurrentController();
    }

    protected abstract String getHeaderText();

    protected abstract String getDescriptionText();

    @Override
    protected abstract String getTitle();

    abstract void proceed();

    @Override
    public void onAttach() {
        AppUtils.showSoftKeyboard(passwordInput);
    }

    @Override
    public void resetPassword(OverlayPresenter navigator, PasswordRepository repository, rx.Subscriber subscriber) {
        // Opens a ResetPasswordDialog built from the given navigator, repository and subscriber.
        new ResetPasswordDialog(getActivity(), getMvpView(), navigator, repository, subscriber).show();
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.controller_enter_pin, container, false);
    }

    @Override
    protected void onViewAttached(View view) {
        super.onViewAttached(view);
        // The field is emptied before the subscription starts, so validation begins from an empty
        // field rather than from text left by an earlier attach.
        passwordInput.setText(null);
        onAttach();
        subscription = new StateSubscriber(this);
        ((PasswordPresenter) getPresenter()).validatePassword().subscribe(subscription);
    }

    @Override
    protected void onViewDetached(View view) {
        super.onViewDetached(view);
        subscription.unsubscribe();
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        header.setText(getHeaderText());
        description.setText(getDescriptionText());
    }

    @Override
    public void onDetach() {
        AppUtils.hideSoftKeyboard(passwordInput);
    }

    // Applies each password state from the presenter to the screen.
    private class StateSubscriber extends ErrorSubscriber<PasswordViewModel> {
        public StateSubscriber(ErrorView view) {
            super(view);
        }

        @Override
        public void onNext(PasswordViewModel state) {
            // An error replaces the description with its message and forces the view visible.
            // Otherwise the subclass text is restored.
            if (state.passwordError() != null) {
                description.setText(state.passwordError().getMessageRes());
                description.setVisibility(View.VISIBLE);
            } else {
                description.setText(getDescriptionText());
            }
            // Every state either shows or hides the overlay, so a non-loading state clears any
            // loading overlay left by an earlier state.
            if (state.isLoading()) {
                navigator.show(getMvpView());
            } else {
                navigator.hideOverlays();
            }
            // proceed() lets the subclass move on, and onDetach() then hides the keyboard.
            if (state.canProceed()) {
                proceed();
                onDetach();
            }
        }
    }
}
