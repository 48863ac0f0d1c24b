/*
 * Exposes build configuration as static methods that read booleans, integers, strings and string
 * arrays from Android resources through LucidPlayer's application context. Each method looks its
 * value up afresh on every call, so results follow the active resource configuration; only
 * DEFAULT_VIEW_INDEX is read once, when the class is initialised. Because every lookup goes
 * through LucidPlayer.getContext, nothing here works before LucidPlayer.onCreate has stored its
 * instance. LucidPlayer combines nine of the enable flags with the selected key's settings, while
 * the other values are handed to callers as they stand.
 */
package com.belbeza.lucid.mobile;

/**
 * Only static members and no cached state besides DEFAULT_VIEW_INDEX, so there is nothing to reset
 * when resources change.
 */
public final class LucidPlayerConfig {

    /**
     * Read during static initialisation, so touching this class before LucidPlayer.onCreate fails
     * with ExceptionInInitializerError wrapping the IllegalStateException from checkInstance, and
     * the class stays unusable for the rest of the process.
     */
    public static final int DEFAULT_VIEW_INDEX = getInteger(R.integer.default_view_index);

    /**
     * Resources.getInteger throws Resources.NotFoundException if the id has no value; the helpers
     * below behave the same way for their types.
     */
    private static int getInteger(int resourceId) {
        return LucidPlayer.getContext().getResources().getInteger(resourceId);
    }

    private static boolean getBoolean(int resourceId) {
        return LucidPlayer.getContext().getResources().getBoolean(resourceId);
    }

    private static String getString(int resourceId) {
        return LucidPlayer.getContext().getResources().getString(resourceId);
    }

    private static String[] getStringArray(int resourceId) {
        return LucidPlayer.getContext().getResources().getStringArray(resourceId);
    }

    // ---- core

    public static String appPublicKey() { return getString(R.string.app_public_key); }

    /**
     * Looked up on every call rather than cached, so a caller in a loop pays one resource lookup
     * per call.
     */
    public static boolean confirmUnselectDependents() { return getBoolean(R.bool.confirm_unselect_dependents); }

    public static boolean confirmKeyExit()           { return getBoolean(R.bool.confirm_key_exit); }
    public static boolean confirmKeyRestart()        { return getBoolean(R.bool.confirm_key_restart); }
    public static boolean displayKeyTitleInStatusBar() { return getBoolean(R.bool.display_key_title_in_status_bar); }

    /**
     * Nine of these gate features in LucidPlayer together with the selected key's own flag;
     * enableHome and enableSettings are not read there.
     */
    public static boolean enableAbout()              { return getBoolean(R.bool.enable_about); }
    public static boolean enableBest()               { return getBoolean(R.bool.enable_best); }
    public static boolean enableDifferences()        { return getBoolean(R.bool.enable_differences); }
    public static boolean enableGlossary()           { return getBoolean(R.bool.enable_glossary); }
    public static boolean enableHistory()            { return getBoolean(R.bool.enable_history); }
    public static boolean enableHome()               { return getBoolean(R.bool.enable_home); }
    public static boolean enableHowto()              { return getBoolean(R.bool.enable_howto); }
    public static boolean enableReporting()          { return getBoolean(R.bool.enable_reporting); }
    public static boolean enableSettings()           { return getBoolean(R.bool.enable_settings); }
    public static boolean enableTerms()              { return getBoolean(R.bool.enable_terms); }
    public static boolean enableTutorial()           { return getBoolean(R.bool.enable_tutorial); }

    public static boolean hasSplashScreen()          { return getBoolean(R.bool.has_splash_screen); }
    public static boolean showWarningMessage()       { return getBoolean(R.bool.show_warning_message); }
    public static boolean showWelcomeMessage()       { return getBoolean(R.bool.show_welcome_message); }
    public static boolean showWelcomeNotification()  { return getBoolean(R.bool.show_welcome_notification); }

    public static String introActionName() { return getString(R.string.intro_action_name); }
    public static String tutorialActionName() { return getString(R.string.tutorial_action_name); }
    public static boolean hasIntroPage()             { return getBoolean(R.bool.has_intro_page); }

    public static boolean italiciseNames()        { return getBoolean(R.bool.italicise_names); }
    public static boolean italiciseOtherNames()   { return getBoolean(R.bool.italicise_other_names); }

    /**
     * Returned as a raw integer from resources; no unit conversion or range check is applied here.
     */
    public static int taskProgressDialogDelay() { return getInteger(R.integer.task_progress_dialog_delay); }


    // ---- core -> resources

    public static boolean useKeyResources()   { return getBoolean(R.bool.use_key_resources); }
    public static boolean useSharedImages()   { return getBoolean(R.bool.use_shared_images); }
    public static boolean useTitleAsImageCaption() { return getBoolean(R.bool.use_title_as_image_caption); }

    // ---- ui

    public static boolean imagePagerCaptions() { return getBoolean(R.bool.image_pager_captions); }
    /**
     * imagePager and imageGrid are read independently; nothing in this class prevents both being
     * true.
     */
    public static boolean imagePager()         { return getBoolean(R.bool.image_pager); }
    public static boolean imageGrid()          { return getBoolean(R.bool.image_grid); }

    // ---- ui -> discard

    public static boolean showDiscardedMessage()   { return getBoolean(R.bool.show_discarded_message); }

    // ---- ui -> entity

    public static boolean entityPager()        { return getBoolean(R.bool.entity_pager); }
    /**
     * A mode number rather than a flag; the resource integer is passed through unchanged.
     */
    public static int entityPagerMode()    { return getInteger(R.integer.entity_pager_mode); }
    public static boolean entityFastScroll()   { return getBoolean(R.bool.entity_fast_scroll); }

    public static boolean entityImageGallery() { return getBoolean(R.bool.entity_image_gallery); }
    public static boolean entityNameAsTitle()  { return getBoolean(R.bool.entity_name_as_title); }
    public static boolean entityShowTitle()    { return getBoolean(R.bool.entity_show_title); }
    public static boolean entityTextIcons()    { return getBoolean(R.bool.entity_text_icons); }
    public static boolean entityWebview()      { return getBoolean(R.bool.entity_webview); }

    // ---- ui -> factsheet

    public static boolean enableShareFactsheet() { return getBoolean(R.bool.enable_share_factsheet); }
    /**
     * Paired with enableShareFactsheet, which LucidPlayer.isShareFactsheetEnabled returns without
     * consulting the selected key.
     */
    public static String shareFactsheetActionName() { return getString(R.string.share_factsheet_action_name); }

    // ---- ui -> feature

    public static boolean featurePager()        { return getBoolean(R.bool.feature_pager); }
    public static boolean featureImageGallery() { return getBoolean(R.bool.feature_image_gallery); }
    public static boolean featureTextIcons()    { return getBoolean(R.bool.feature_text_icons); }
    public static boolean featureTitleFromGroup() { return getBoolean(R.bool.feature_title_from_group); }
    public static boolean featureWebview()      { return getBoolean(R.bool.feature_webview); }

    // ---- ui -> state

    public static boolean statePager()        { return getBoolean(R.bool.state_pager); }
    public static boolean stateImageGallery() { return getBoolean(R.bool.state_image_gallery); }
    public static boolean stateTextIcons()    { return getBoolean(R.bool.state_text_icons); }
    public static boolean stateWebview()      { return getBoolean(R.bool.state_webview); }

    // ---- ui -> history

    public static boolean historyConfirmRemoveOldSessions() { return getBoolean(R.bool.history_confirm_remove_old_sessions); }
    /**
     * historyRemoveOldSessions and historyConfirmRemoveOldSessions are separate resources, so each
     * can be set without the other here.
     */
    public static boolean historyRemoveOldSessions() { return getBoolean(R.bool.history_remove_old_sessions); }
    public static boolean showDifferencesMessage() { return getBoolean(R.bool.show_differences_message); }
    public static boolean showFindBestMessage() { return getBoolean(R.bool.show_find_best_message); }

    // ---- ui -> navigation


    public static boolean useCustomSearch()      { return getBoolean(R.bool.use_custom_search); }
    /**
     * Returned independently of useCustomSearch; the two values are not linked in this class.
     */
    public static String customSearchAction() { return getString(R.string.custom_search_action); }
    public static boolean colorEntityGroups()    { return getBoolean(R.bool.color_entity_groups); }

    // ---- ui -> reporting

    public static String reportingActionName() { return getString(R.string.reporting_action_name); }
    public static boolean reportingMenuEnabled() { return getBoolean(R.bool.reporting_menu_enabled); }
    public static boolean reportingToolbarEnabled() { return getBoolean(R.bool.reporting_toolbar_enabled); }

    // ---- ui -> reporting -> list

    public static String reportListActionName() { return getString(R.string.report_list_action_name); }
    public static boolean reportListFromNavDrawer() { return getBoolean(R.bool.report_list_from_nav_drawer); }

    // ---- ui -> thumbnails

    public static boolean thumbnailsOpenFactsheets() { return getBoolean(R.bool.thumbnails_open_factsheets); }

    // ---- ui -> webview

    public static boolean webViewEnableZoom() { return getBoolean(R.bool.webview_enable_zoom); }
    /**
     * Each webview option is an independent resource boolean; this class applies none of them
     * itself.
     */
    public static boolean webViewEnableHwAccel() { return getBoolean(R.bool.webview_enable_hw_accel); }
    public static boolean webViewEnableJavascript() { return getBoolean(R.bool.webview_enable_javascript); }
    public static boolean webViewExternalUrlsSystemViewer() { return getBoolean(R.bool.webview_external_urls_system_viewer); }

    // ---- resources

    public static boolean hasExpansionFile() { return getBoolean(R.bool.has_expansion_file); }
    /**
     * hasExpansionFile, debugExpansionPaths and the prefix array below are separate lookups with
     * no checks between them in this class.
     */
    public static boolean debugExpansionPaths() { return getBoolean(R.bool.debug_expansion_paths); }

    /**
     * The prefix list comes from a string-array resource and is resolved on each call, like the
     * single-value lookups.
     */
    public static String[] getExpansionPathPrefixes() { return getStringArray(R.array.expansion_path_prefixes); }

    public static boolean hasRemoteImages() { return getBoolean(R.bool.has_remote_images); }

    /**
     * Paired with hasRemoteImages; this class does not check that flag before returning the
     * prefix.
     */
    public static String remotePathPrefix() { return getString(R.string.remote_path_prefix); }

    // ---- code

    public static String[] italicSeparators () {
        // Reads the array through the context directly instead of the getStringArray helper; the
        // result is the same resource lookup.
        return  LucidPlayer.getContext().getResources().getStringArray(R.array.italic_separators);
    }

}
