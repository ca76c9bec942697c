/*
 * Binds one SharedPreferences key to typed int reads and writes, with a fallback value for when
 * the key is absent.
 */
package dk.velrilia.projects.dmm.common;

import android.content.SharedPreferences;

/**
 * A wrapper around int-based {@link SharedPreferences} values
 */
public class IntPreference {
    private final SharedPreferences preferences;
    private final String key;
    private final int defaultValue;

    public IntPreference(SharedPreferences preferences, String key) {
        // -1 becomes the value get returns whenever the key has never been stored.
        this(preferences, key, -1);
    }

    public IntPreference(SharedPreferences preferences, String key, int defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public int get() {
        return preferences.getInt(key, defaultValue);
    }

    public void set(int value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following get already sees the value.
        preferences.edit()
                .putInt(key, value)
                .apply();
    }

    /**
     * Separates an absent key from a stored value that happens to equal the default, which get
     * alone cannot do.
     */
    public boolean isSet() {
        return preferences.contains(key);
    }
}
