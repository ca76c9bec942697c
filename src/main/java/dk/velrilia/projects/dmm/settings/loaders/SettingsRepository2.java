/*
 * Command that builds the settings screen's list of sections. The list is built on subscription
 * rather than at construction. Which sections appear depends on the sign-in state read from
 * preferences and on the showPaymentMethods flag fixed at construction, while help and about are
 * always added. The resulting order is payment methods, reset password, help, about.
 */
package dk.velrilia.projects.dmm.settings.loaders;

import android.app.Application;

import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.common.reactive.command.Command;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.common.checks.AppUtils;
import dk.velrilia.projects.dmm.settings.presentation.model.SettingsItem;
import dk.velrilia.projects.dmm.settings.presentation.model.SettingsSection;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

public class SettingsRepository2 extends Command<ArrayList<SettingsSection>> {

    private final Application application;
    /**
     * Fixed per instance; it comes from the factory's provider when the repository is created.
     */
    private boolean showPaymentMethods;
    private Preferences preferences;

    /**
     * Package-private, so instances come through the factory in this package.
     */
    SettingsRepository2(SchedulerProvider schedulers, Application application, boolean showPaymentMethods, Preferences preferences) {
        super(schedulers);
        this.application = application;
        this.showPaymentMethods = showPaymentMethods;
        this.preferences = preferences;
    }

    @Override
    protected Observable<ArrayList<SettingsSection>> buildObservable() {
        // fromCallable defers the work, so each subscription rebuilds the sections and reads the
        // sign-in state anew; an exception thrown while building reaches the subscriber as an
        // error.
        return Observable.fromCallable(new Callable<ArrayList<SettingsSection>>() {
            @Override
            public ArrayList<SettingsSection> call() throws Exception {
                return buildSections();
            }
        });
    }

    private ArrayList<SettingsSection> buildSections() {
        final ArrayList<SettingsSection> items = new ArrayList<>();
        // Read once per build, so both signed-in checks below see the same value. Signed in with
        // payment methods enabled gives four sections, signed in without them three, and signed
        // out two.
        final boolean isSignedIn = (Boolean) preferences.isSignedIn().get();

        // Payment methods section is only shown to signed-in users when payment methods are enabled
        if (isSignedIn && showPaymentMethods) {
            final List<SettingsItem> paymentMethodsItems = new ArrayList<>();
            paymentMethodsItems.add(SettingsItem.create(
                    -1, R.string.settings_payment_methods_title, application.getString(R.string.settings_payment_methods_description),
                    true
            ));

            items.add(new SettingsSection(paymentMethodsItems, R.string.settings_category_header_payment_methods));
        }
        // Checked separately so reset password still appears for signed-in users when payment
        // methods are disabled.
        if (isSignedIn) {
            final List<SettingsItem> resetPasswordItems = new ArrayList<>();
            resetPasswordItems.add(SettingsItem.create(
                    -1, R.string.settings_reset_password_title,
                    application.getString(R.string.settings_reset_password_description), true
            ));

            items.add(new SettingsSection(resetPasswordItems, R.string.settings_category_header_reset_password));
        }

        // Items keep this order: help, contact, call, feedback, then terms and conditions.
        final List<SettingsItem> helpItems = new ArrayList<>();
        helpItems.add(SettingsItem.create(
                -1, R.string.settings_help_title, application.getString(R.string.settings_help_description), true
        ));
        helpItems.add(SettingsItem.create(
                -1, R.string.settings_contact_title, application.getString(R.string.settings_contact_description), true
        ));
        helpItems.add(SettingsItem.create(
                -1, R.string.settings_call_title, application.getString(R.string.settings_call_description), true
        ));
        helpItems.add(SettingsItem.create(
                -1, R.string.settings_feedback_title, application.getString(R.string.settings_feedback_description), true
        ));
        helpItems.add(SettingsItem.create(
                -1, R.string.settings_terms_and_conditions_title,
                application.getString(R.string.settings_terms_and_conditions_description), true
        ));

        items.add(new SettingsSection(helpItems, R.string.settings_category_header_help));

        // About section is shown for everyone
        final List<SettingsItem> aboutItems = new ArrayList<>();
        // The description is formatted with the app's version name. This is the only item created
        // with false as the last argument.
        aboutItems.add(SettingsItem.create(
                -1, R.string.settings_about_title,
                application.getString(R.string.settings_about_description, AppUtils.getVersionName(application)), false
        ));

        items.add(new SettingsSection(aboutItems, R.string.settings_category_header_about));

        // A new list is returned on each build, so callers can keep or change it without affecting
        // later builds.
        return items;
    }
}
