/*
 * Declares what the settings screen must render: loading, error, empty and retry states, the list
 * of sections, one setting's details, a text message and an account screen, on top of the
 * inherited ErrorView contract.
 */
package dk.velrilia.projects.dmm.settings.presentation;

import dk.velrilia.projects.dmm.OverlayPresenter;
import dk.velrilia.projects.dmm.common.presentation.ErrorView;
import dk.velrilia.projects.dmm.settings.loaders.PasswordRepository;
import dk.velrilia.projects.dmm.settings.presentation.model.SettingsItem;
import dk.velrilia.projects.dmm.settings.presentation.model.SettingsSection;

import java.util.ArrayList;

import rx.Subscriber;

public interface SettingsView extends ErrorView {

    void showLoading();

    void hideLoading();

    void showError();

    void showEmpty();

    void showRetry();

    /**
     * The caller hands over the navigator, password repository and subscriber, so the view holds
     * none of them itself.
     */
    void showAccount(OverlayPresenter presenter,
                     PasswordRepository passwordRepository,
                     Subscriber refreshAccountSettingsSubscription);

    void showSettingDetails(SettingsItem setting);

    void showSettings(ArrayList<SettingsSection> settingsSection);

    void showMessage(String message);
}
