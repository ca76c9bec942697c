/*
 * Groups setting items as one expandable parent row for the expandable RecyclerView library, with
 * a position value carried alongside the children.
 */
package dk.velrilia.projects.dmm.settings.presentation.model;

import java.util.List;

public class SettingsSection implements com.bignerdranch.expandablerecyclerview.model.Parent<SettingsItem> {
    private final List<SettingsItem> settings;
    private final int position;

    public SettingsSection(List<SettingsItem> settings, int position) {
        // The list is kept by reference, so later changes to it show up as the section's children.
        this.settings = settings;
        this.position = position;
    }

    @Override
    public List<SettingsItem> getChildList() {
        return settings;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return true;
    }

    public int getPosition() {
        return position;
    }
}
