/*
 * Stores three per-key boolean flags, each hiding an informational message, in the app's default
 * SharedPreferences. Every stored name is the flag name plus "_" and the id of the key currently
 * selected in LucidPlayer, so each key keeps its own set of flags. Each getter defaults to false,
 * so a message shows until its setter stores true.
 */
package com.belbeza.lucid.mobile.app.config;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.belbeza.lucid.mobile.LucidPlayer;

public class Prefs {

    private static Prefs instance;

    /**
     * Creates the single instance on the first call; the object holds no state of its own, so
     * every read and write goes straight to SharedPreferences.
     */
    public static Prefs instance() {

        if (instance == null)
            instance = new Prefs();

        return instance;
    }

    private static final String HIDE_DIFFERENCES_MESSAGE = "hide_differences_message";
    private static final String HIDE_FIND_BEST_MESSAGE = "hide_find_best_message";
    private static final String HIDE_WELCOME_MESSAGE = "hide_welcome_message";

    // -----------------------------------------------------------------
    // HIDE_DIFFERENCES_MESSAGE
    // -----------------------------------------------------------------

    public boolean getHideDifferencesMessage() {
        return getBooleanPreference(getSettingsKey(HIDE_DIFFERENCES_MESSAGE), false);
    }

    public void setHideDifferencesMessage(boolean value) {
        setBooleanPreference(getSettingsKey(HIDE_DIFFERENCES_MESSAGE), value);
    }

    // -----------------------------------------------------------------
    // HIDE_FIND_BEST_MESSAGE
    // -----------------------------------------------------------------

    public boolean getHideFindBestMessage() {
        return getBooleanPreference(getSettingsKey(HIDE_FIND_BEST_MESSAGE), false);
    }

    public void setHideFindBestMessage(boolean value) {
        setBooleanPreference(getSettingsKey(HIDE_FIND_BEST_MESSAGE), value);
    }

    // -----------------------------------------------------------------
    // HIDE_WELCOME_MESSAGE
    // -----------------------------------------------------------------

    public boolean getHideWelcomeMessage() {
        return getBooleanPreference(getSettingsKey(HIDE_WELCOME_MESSAGE), false);
    }

    public void setHideWelcomeMessage(boolean value) {
        setBooleanPreference(getSettingsKey(HIDE_WELCOME_MESSAGE), value);
    }

    // -----------------------------------------------------------------
    // PRIVATE UTILITY
    // -----------------------------------------------------------------

    private boolean getBooleanPreference(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    private void setBooleanPreference(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(key, value);
        // commit writes the change to storage before returning, rather than in the background as
        // apply would.
        editor.commit();
    }

    private SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(LucidPlayer.getContext());
    }

    /**
     * Needs a selected key at call time: with key id 7, "hide_welcome_message" becomes
     * "hide_welcome_message_7", so switching keys switches which flags are read and written.
     */
    private String getSettingsKey(String key) {
        return key.concat("_" + LucidPlayer.getInstance().getSelectedKey().getId());
    }
}
