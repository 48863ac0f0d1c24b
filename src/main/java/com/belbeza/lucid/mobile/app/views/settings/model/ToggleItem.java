package com.belbeza.lucid.mobile.app.views.settings.model;

/**
 * A settings row that switches a stored setting on or off; the key is one of SettingsKeys.
 */
public class ToggleItem extends ActionItem {

    private final boolean value;

    public ToggleItem(String key, String name, String hint, boolean value) {
        super(key, name, hint);
        // The switch position when the row was built; later changes are stored through the
        // presenter.
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    @Override
    public int getViewType() {
        // Overrides ActionItem so the row shows a switch.
        return TOGGLE_TYPE;
    }
}
