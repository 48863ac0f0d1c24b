/*
 * Shares one DatabaseHelper through a use count. getHelper creates the helper on the first call
 * and counts every call, while releaseHelper decrements the count and closes and drops the helper
 * at zero. Once a helper exists, later calls ignore the name and version passed in.
 */
package com.belbeza.lucid.mobile.app.database;

import android.content.Context;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.DaoManager;
import com.belbeza.lucid.mobile.core.utils.L;

public class DatabaseHelperManager {

    private static final String LOG_TAG = DatabaseHelperManager.class.getSimpleName();

    private static boolean closed = false;

    private static int instances = 0;
    private static volatile DatabaseHelper helper;

    private synchronized static DatabaseHelper getHelper(Context context, String databaseName, int databaseVersion) {

        if (helper == null) {

            if (closed) {
                // re-opening a previously closed helper
            }

            if (context == null)
                throw new IllegalArgumentException("null context!");

            try {
                helper = new DatabaseHelper(context.getApplicationContext(), databaseName, databaseVersion);
            } catch (Exception e) {
                throw new IllegalStateException("unable to create helper: " + e.getMessage(), e);
            }

            // ORMLite's cached DAOs and object caches are cleared, so DAOs built for an earlier
            // helper are not reused.
            BaseDaoImpl.clearAllInternalObjectCaches();
            DaoManager.clearDaoCache();

            instances = 0;
        }

        instances++;

        return helper;
    }

    private synchronized static void releaseHelper() {

        instances--;

        if (instances <= 0) {

            if (helper != null) {
                helper.close();
                helper = null;
                closed = true;
            }

            // After two getHelper and three releaseHelper calls the count is -1; this is only
            // logged, and the next creation resets the count to 0 before counting.
            if (instances < 0) {
                L.w(LOG_TAG, "releaseHelper, releases exceeds instances: " + instances);
            }
        }
    }
}
