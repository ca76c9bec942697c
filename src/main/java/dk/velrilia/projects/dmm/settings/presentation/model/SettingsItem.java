/*
 * Abstract settings row with a drawable int, a title int, a description text and a clickable flag.
 * create returns the SettingData implementation.
 */
package dk.velrilia.projects.dmm.settings.presentation.model;

public abstract class SettingsItem {

    public static SettingsItem create(int drawable, int title, String description, boolean clickable) {
        return new SettingData(drawable, title, description, clickable);
    }

    public abstract int getDrawable();

    public abstract int getTitle();

    public abstract String getDescription();

    public abstract boolean isClickable();
}
