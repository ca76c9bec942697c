/*
 * Contract for a password screen, on top of the error and lifecycle contracts it extends: it emits
 * its typed password text, can close itself, and starts a reset given a navigator, a repository
 * and a subscriber.
 */
package dk.velrilia.projects.dmm.payment.password.presentation;

import dk.velrilia.projects.dmm.OverlayPresenter;
import dk.velrilia.projects.dmm.common.presentation.ErrorView;
import dk.velrilia.projects.dmm.common.presentation.ViewLifecycle;
import dk.velrilia.projects.dmm.settings.loaders.PasswordRepository;

import rx.Observable;

public interface PasswordView extends ErrorView, ViewLifecycle {
    void resetPassword(OverlayPresenter navigator, PasswordRepository settings, rx.Subscriber passwordSubscriber);
    void finish();
    Observable<String> passwordChanges();
}
