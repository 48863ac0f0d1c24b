/*
 * Stores and reads whether the user has accepted the end-user licence terms. The flag is one
 * boolean key in a private SharedPreferences file, and every read and write opens that same file
 * by name.
 */
package com.belbeza.lucid.mobile.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class EulaUtils {
    private static final String EULA_PREFS_NAME = "eula";
    private static final String ACCEPTED_EULA_KEY = "eula.terms_accepted";


    private EulaUtils() {
        // static class
    }

    /**
     * Gives false until a value has been stored, so a fresh install counts as not accepted.
     */
    public static boolean getAcceptedEula(Context context) {
        return getValue(context, ACCEPTED_EULA_KEY, false);
    }

    public static void setAcceptedEula(Context context) {
        setAcceptedEula(context, true);
    }

    public static void setAcceptedEula(Context context, Boolean accept) {
        setValue(context, ACCEPTED_EULA_KEY, accept);
    }

    private static boolean getValue(Context context, String key, Boolean defValue) {
        SharedPreferences prefs = context.getSharedPreferences(EULA_PREFS_NAME, Context.MODE_PRIVATE);

        return prefs.getBoolean(key, defValue);
    }

    private static void setValue(Context context, String key, Boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(EULA_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so an immediate getAcceptedEula sees the new value.
        editor.apply();
    }
}
