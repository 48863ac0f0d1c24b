/*
 * Keys for extras passed between screens in intents and bundles, each starting with an underscore;
 * they name ids and id lists, flags such as whether a restart is needed, titles, content and
 * search paths, file names and entity lists.
 */
package com.belbeza.lucid.mobile.app.constants;

public interface Extras {
    String EXTRAS_KEY_ID = "_key_id";
    String EXTRAS_GROUP_ID = "_group_id";
    String EXTRAS_SORT_ITEM_IDS = "_sort_item_ids";
    String EXTRAS_ITEM_IDS = "_item_ids";
    String EXTRAS_NEEDS_RESTART = "_result_needs_restart";
    String EXTRAS_ITEM_ID = "_item_id";
    String EXTRAS_ITEM_TYPE = "_item_type";
    String EXTRAS_BACK_NAVIGATION = "_back_navigation";
    String EXTRAS_RESTORED_SESSION = "_restored_session";
    String EXTRAS_FEATURE_SELECTED = "_feature_selected";
    String EXTRAS_FEATURES = "_features";
    String EXTRAS_TITLE = "_title";
    String EXTRAS_CONTENT_PATH = "_content_path";
    String EXTRAS_SEARCH_PATH = "_search_path";
    String EXTRAS_FILENAME = "_filename";
    String EXTRAS_ENTITIES = "_entities";
}
