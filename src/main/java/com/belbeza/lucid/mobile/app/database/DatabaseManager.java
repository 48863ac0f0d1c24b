/*
 * Keeps one DatabaseHelper per database name in a static map. getHelper returns the stored helper
 * while it reports itself open; otherwise it creates a new one and replaces the entry. closeHelper
 * closes an open helper and removes its entry, so the next getHelper starts fresh.
 */
package com.belbeza.lucid.mobile.app.database;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class DatabaseManager {

    private static final String LOG_TAG = "DatabaseManager";

    private static Map<String, DatabaseHelper> helpers = new HashMap<>();

    public synchronized static DatabaseHelper getHelper(Context context, String databaseName, int databaseVersion) {

        if (context == null)
            throw new IllegalArgumentException("context cannot be null!");

        DatabaseHelper helper = helpers.get(databaseName);

        // The version argument only takes effect when a helper is created here; an open helper is
        // returned whatever version is asked for.
        if (helper == null || !helper.isOpen()) {

            Context appContext = context.getApplicationContext();

            try {
                helper = new DatabaseHelper(appContext, databaseName, databaseVersion);

            } catch (Exception e) {
                throw new IllegalStateException("exception creating helper: " + e.getMessage(), e);
            }

            helpers.put(databaseName, helper);
        }

        return helper;
    }

    public synchronized static void closeHelper(String databaseName) {

        DatabaseHelper helper = helpers.get(databaseName);

        if (helper != null && helper.isOpen()) {

            try {
                helper.close();

            } catch (Exception e) {
                throw new IllegalStateException("exception closing helper: " + e.getMessage(), e);
            }

            helpers.remove(databaseName);
        }
    }
}
