/*
 * Shortcut that returns the database helper held by the LucidPlayer singleton.
 */
package com.belbeza.lucid.mobile.app.utils;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.app.database.DatabaseHelper;

public class DatabaseUtils {
    public static DatabaseHelper getDatabaseHelper() {
        return LucidPlayer.getInstance().getDatabaseHelper();
    }
}
