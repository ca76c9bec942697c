/*
 * Reports the user's primary locale from the application's resource configuration, choosing the
 * API according to the running platform version.
 */
package dk.velrilia.projects.dmm.common;

import android.app.Application;
import android.os.Build;

import java.util.Locale;

/**
 * Provides locale information by leveraging the application context.
 */
public class ApplicationLocaleProvider implements LocaleProvider {
    private final Application application;

    public ApplicationLocaleProvider(Application application) {
        this.application = application;
    }

    @Override
    public Locale getLocale() {
        // From API 24 the configuration holds a list of locales, and entry 0 is the primary one.
        // Older versions expose only the single deprecated locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return application.getResources().getConfiguration().getLocales().get(0);
        } else {
            //noinspection deprecation
            return application.getResources().getConfiguration().locale;
        }
    }
}
