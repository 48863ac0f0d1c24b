/*
 * Carries a section title into the settings list and reports the header view type, so the row is
 * drawn as a heading.
 */
package com.belbeza.lucid.mobile.app.views.settings.model;

/**
 * A heading row of the settings list.
 */
public class HeaderItem implements SettingsItem {

    private final String name;

    public HeaderItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getViewType() {
        return HEADER_TYPE;
    }
}
