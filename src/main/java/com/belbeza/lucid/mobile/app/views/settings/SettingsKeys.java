/*
 * Names the string keys for the settings screen's actions and stored options, so callers compare
 * against one shared constant.
 */
package com.belbeza.lucid.mobile.app.views.settings;

public interface SettingsKeys {

    String DELETE_SAVED_IMAGES = "_delete_saved_images";
    String DOWNLOAD_IMAGES = "_download_images";
    String DOWNLOAD_QUALITY = "_download_quality";
    String DOWNLOAD_USING_CELLULAR = "_download_using_cellular";
    String CANCEL_DOWNLOADS = "_cancel_downloads";

}
