/*
 * Drives the settings screen through a SettingsView. Attaching a view logs a navigation event and
 * starts the settings repository, whose results arrive through SettingsItemsSubscriber and go to
 * showSettings; clearing the view unsubscribes both repositories. onItemSelected maps a tapped
 * item's title resource to one view action, tracking analytics for some. The reset-password path
 * hands the password repository and a ResetPasswordSubscriber to the view, which on a successful
 * response shows a toast and hides overlays if a view is still attached.
 */
package dk.velrilia.projects.dmm.settings.presentation;

import android.app.Application;
import android.widget.Toast;

import com.velrilia.ssg.retrofit2.SsgResponse;

import dk.velrilia.projects.dmm.OverlayPresenter;
import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.common.presentation.ErrorSubscriber;
import dk.velrilia.projects.dmm.common.presentation.ErrorView;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.settings.loaders.PasswordRepository;
import dk.velrilia.projects.dmm.settings.loaders.SettingsRepository2;
import dk.velrilia.projects.dmm.settings.presentation.model.SettingsItem;
import dk.velrilia.projects.dmm.settings.presentation.model.SettingsSection;

import java.util.ArrayList;

public class SettingsPresenter extends WeakViewHolder<SettingsView> {

    private Tracker analytics;
    private SettingsRepository2 settingsRepository;
    private PasswordRepository passwordRepository;
    private final OverlayPresenter navigator;
    private Application application;
    /**
     * Read only for its msisdn value, which becomes the phone number in the feedback email.
     */
    private final Preferences sessionStore;

    public SettingsPresenter(
            Tracker analytics,
            SettingsRepository2 settingsRepository,
            PasswordRepository passwordRepository,
            OverlayPresenter navigator,
            Application application,
            Preferences sessionStore
    ) {
        this.analytics = analytics;
        this.settingsRepository = settingsRepository;
        this.passwordRepository = passwordRepository;
        this.navigator = navigator;
        this.application = application;
        this.sessionStore = sessionStore;
    }

    @Override
    public void setView(SettingsView view) {
        super.setView(view);
        analytics.track("nav_settings");
        // Each setView starts a new load; the subscriber reports errors to this view, but passes
        // items on through getView at delivery time.
        settingsRepository.execute(new SettingsItemsSubscriber(view));
    }

    @Override
    public void clearView(boolean finishing) {
        // Done before super.clearView so no pending result arrives for a view that is being
        // cleared; the checks skip repositories already unsubscribed.
        if (!settingsRepository.isUnsubscribed()) {
            settingsRepository.unsubscribe();
        }
        if (!passwordRepository.isUnsubscribed()) {
            passwordRepository.unsubscribe();
        }

        super.clearView(finishing);
    }

    public void onItemSelected(SettingsItem item) {
        // Items are matched by their title string resource, and a title with no case here does
        // nothing. In SettingsListController showEmpty opens the terms screen, showLoading and
        // hideLoading open web pages, showError opens the dialer, showMessage composes the
        // feedback email and showRetry opens payment methods.
        switch (item.getTitle()) {
            case R.string.settings_terms_and_conditions_title:
                getView().showEmpty();
                break;
            case R.string.settings_help_title:
                analytics.track("event_settings_get_help");
                getView().showLoading();
                break;
            case R.string.settings_contact_title:
                analytics.track("event_settings_contact_us");
                getView().hideLoading();
                break;
            case R.string.settings_call_title:
                analytics.track("event_settings_call_us");
                getView().showError();
                break;
            case R.string.settings_reset_password_title:
                getView().showAccount(navigator, passwordRepository, new ResetPasswordSubscriber(getView()));
                break;
            case R.string.settings_feedback_title:
                // A missing stored number becomes an empty string, so the email body shows just
                // the label.
                String temp = sessionStore.msisdn().get();
                getView().showMessage(temp != null ? temp : "");
                break;
            case R.string.settings_payment_methods_title:
                getView().showRetry();
                break;
        }
    }

    public class SettingsItemsSubscriber extends ErrorSubscriber {
        public SettingsItemsSubscriber(ErrorView errorView) {
            super(errorView);
        }

        public void onItemsLoaded(ArrayList<SettingsSection> data) {
            SettingsPresenter.this.getView().showSettings(data);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onNext(Object o) {
            // The cast fails only if the object is not an ArrayList; element types are not checked
            // until a SettingsSection is read.
            onItemsLoaded((ArrayList<SettingsSection>) o);
        }
    }

    public class ResetPasswordSubscriber extends ErrorSubscriber {
        public ResetPasswordSubscriber(ErrorView errorView) {
            super(errorView);
        }

        public void onResetPasswordResponse(SsgResponse<Void> response) {
            if (response.response().isSuccessful()) {
                // The toast uses the application context, so it shows even without a view; hiding
                // overlays waits for hasView.
                Toast.makeText(application, R.string.settings_reset_password_completion_text, Toast.LENGTH_SHORT).show();
                if (SettingsPresenter.this.hasView()) {
                    navigator.hideOverlays();
                }
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onNext(Object o) {
            onResetPasswordResponse((SsgResponse<Void>) o);
        }
    }

}
