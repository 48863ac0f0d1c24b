/*
 * Collects app-wide constants: text encoding and MIME type, URL prefixes, dialog ids, list and
 * pager mode values, an image-loading switch and the images folder name. Extending Intents and
 * Extras makes their constants reachable through this one name.
 */
package com.belbeza.lucid.mobile.app.constants;

public interface Constants extends Intents, Extras {
    // Encoding
    String CHARSET_UTF8 = "utf-8";
    String MIME_TEXT_HTML = "text/html";
    String EMPTY = "";

    String ACTION_URL_PREFIX = "action:";
    String ASSETS_URL_PREFIX = "file:///android_asset/";

    int DIALOG_BACK_PRESSED = 1001;
    int DIALOG_RESTART_KEY = 1002;
    int DIALOG_UNSELECT_DEPS = 1003;
    int DIALOG_WARNING = 1004;
    int DIALOG_WARNING_RESTART = 1005;

    byte LIST_FEATURES_AVAILABLE = 0;
    byte LIST_FEATURES_CHOSEN = 1;

    int ENTITY_PAGER_REMAINING = 0;
    int ENTITY_PAGER_ALL = 1;

    boolean USE_GLIDE = true;

    String IMAGES_PATH = "images";
}
