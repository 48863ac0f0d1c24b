/*
 * Holds the names the app's analytics layer reports: screen paths, event names and event parameter
 * keys, all plain string constants. It also has a switch, read from resources, that says whether
 * analytics runs at all. Screen paths that contain %s are format patterns to be filled, for
 * example with String.format, before they are reported.
 */
package com.belbeza.lucid.mobile.app.analytics;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.helpers.ResourceHelper;

public class Analytics {

    /**
     * Screen path patterns: CONTENT, FEATURE and ENTITY take one argument and STATE takes two, so
     * feature id 5 and state id 2 give "/feature/5/state/2".
     */
    public interface Screens {
        String MAIN         = "/main";
        String HOME         = "/home";
        String CONTENT      = "/content/%s";
        String FEATURE      = "/feature/%s";
        String STATE        = "/feature/%s/state/%s";
        String ENTITY       = "/entity/%s";
    }

    public interface Events {
        String SELECT_STATE     = "select_state";
        String UNSELECT_STATE   = "unselect_state";
        String VIEW_FEATURE     = "view_feature";
        String VIEW_STATE       = "view_state";
        String VIEW_ENTITY      = "view_entity";
        String SELECT_FEATURE   = "select_feature";
        String UNSELECT_FEATURE = "unselect_feature";
        String VIEW_IMAGE       = "view_image";
        String ACTION_HOME      = "action_home";
        String ACTION_HISTORY   = "action_history";
        String ACTION_DIFFERENCES = "action_differences";
        String ACTION_TUTORIAL  = "action_tutorial";
        String ACTION_GLOSSARY  = "action_glossary";
        String ACTION_HOW_TO    = "action_how_to";
        String ACTION_ABOUT     = "action_about";
        String ACTION_TERMS     = "action_terms";
        String RESTORE_SESSION  = "restore_session";
        String SEARCH           = "search";
        String RESTART_KEY      = "restart_key";
        String FIND_BEST        = "find_best";
    }

    /**
     * Keys for values attached to an event, such as ids, names, counts, a session name and time,
     * and the search term.
     */
    public interface Params {
        String ITEM_ID              = "item_id";
        String ITEM_NAME            = "item_name";
        String FEATURE_ID           = "feature_id";
        String FEATURE_NAME         = "feature_name";
        String CONTENT_PATH         = "content_path";
        String NUMERIC_INPUT        = "numeric_input";
        String ENTITIES_DISCARDED   = "entities_discarded";
        String ENTITIES_REMAINING   = "entities_remaining";
        String FEATURES_SELECTED    = "features_selected";
        String FEATURES_AVAILABLE   = "features_available";
        String SESSION_NAME         = "session_name";
        String SESSION_TIME         = "session_time";
        String SEARCH_TERM          = "search_term";
    }

    /**
     * Reads the analytics_enabled boolean resource through the context held by LucidPlayer on
     * every call; nothing is cached, so the result follows the resource configuration in effect at
     * call time.
     */
    public static boolean enabled() {
        return ResourceHelper.getBoolean(LucidPlayer.getContext(), R.bool.analytics_enabled);
    }
}
