package dk.velrilia.projects.dmm.common;

import java.util.Locale;

/**
 * A locale provider that can give access to the current system {@link Locale}.
 */
public interface LocaleProvider {
    /**
     * Returns the locale currently in effect. See ApplicationLocaleProvider for the Android
     * implementation.
     */
    Locale getLocale();
}
