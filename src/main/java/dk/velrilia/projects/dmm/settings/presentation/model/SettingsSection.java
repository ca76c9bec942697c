package dk.velrilia.projects.dmm.settings.presentation.model;

import java.util.List;

public class SettingsSection implements com.a.a.a.b_2<SettingsItem> {
    private final List<SettingsItem> settings;
    private final int position;

    public SettingsSection(List<SettingsItem> settings, int position) {
        this.settings = settings;
        this.position = position;
    }

    @Override
    public List<SettingsItem> a() {
        return settings;
    }

    @Override
    public boolean b() {
        return true;
    }

    public int getPosition() {
        return position;
    }
}
