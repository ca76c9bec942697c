/*
 * Immutable value holding one settings row: drawable and title resource ids, a description and a
 * clickable flag. It exposes them through SettingsItem's getters, with value-based equality,
 * hashing and a readable toString.
 */
package dk.velrilia.projects.dmm.settings.presentation.model;

final class SettingData extends SettingsItem {
    private final int drawable;
    private final int title;
    private final String description;
    private final boolean clickable;

    /**
     * A null description is rejected here so equals, hashCode and toString can use it without
     * checks; the ints and boolean need no validation.
     */
    SettingData(int drawable, int title, String description, boolean clickable) {
        this.drawable = drawable;
        this.title = title;
        if (description == null) {
            throw new NullPointerException("Null description");
        }
        this.description = description;
        this.clickable = clickable;
    }

    @Override
    public int getDrawable() {
        return drawable;
    }

    @Override
    public int getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public boolean isClickable() {
        return clickable;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any SettingsItem through its getters, not only SettingData, so another
        // implementation with the same four values counts as equal; a null description on the
        // other side yields false.
        if (o instanceof SettingsItem) {
            SettingsItem that = (SettingsItem) o;
            return (this.drawable == that.getDrawable())
                    && (this.title == that.getTitle())
                    && (this.description.equals(that.getDescription()))
                    && (this.clickable == that.isClickable());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is folded in by multiplying the running value by 1000003, wrapping on int
        // overflow, and XOR-ing in the field's hash; after the first field h is 1000003 ^
        // drawable.
        int h = 1;
        h *= 1000003;
        h ^= drawable;
        h *= 1000003;
        h ^= title;
        h *= 1000003;
        h ^= description.hashCode();
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        h ^= clickable ? 1231 : 1237;
        return h;
    }

    @Override
    public String toString() {
        return "Setting{"
                + "drawable=" + drawable + ", "
                + "title=" + title + ", "
                + "description=" + description + ", "
                + "clickable=" + clickable
                + "}";
    }
}
