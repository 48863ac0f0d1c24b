package com.belbeza.lucid.mobile.app.views.settings.model;

/**
 * A settings row that starts an action; the key is one of SettingsKeys.
 */
public class ActionItem implements SettingsItem {

    private final String key;
    private final String name;
    private final String hint;

    /**
     * The hint may be null, as for the cancel-downloads row.
     */
    public ActionItem(String key, String name, String hint) {
        this.key = key;
        this.name = name;
        this.hint = hint;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getHint() {
        return hint;
    }

    @Override
    public int getViewType() {
        // The view type picks the row layout in the adapter.
        return ACTION_TYPE;
    }
}
