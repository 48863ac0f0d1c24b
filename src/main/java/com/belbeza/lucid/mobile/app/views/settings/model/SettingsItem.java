/*
 * Settings list entries report one of three view type constants through getViewType.
 */
package com.belbeza.lucid.mobile.app.views.settings.model;

public interface SettingsItem {

    int HEADER_TYPE = 0;

    int ACTION_TYPE = 1;

    int TOGGLE_TYPE = 2;

    int getViewType();
}
