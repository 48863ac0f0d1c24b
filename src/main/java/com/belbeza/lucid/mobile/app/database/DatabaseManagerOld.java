/*
 * Shares one DatabaseHelper among callers by reference count: every getHelper call should be
 * paired with one releaseHelper call, and the helper is closed once the count reaches zero. Both
 * methods are synchronized on the class, so the count and the helper change together.
 */
package com.belbeza.lucid.mobile.app.database;

import android.content.Context;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.DaoManager;
import com.belbeza.lucid.mobile.core.utils.L;

public class DatabaseManagerOld {

    private static final String LOG_TAG = DatabaseManagerOld.class.getSimpleName();

    private static int instances = 0;
    private static volatile DatabaseHelper helper = null;
    private static boolean closed = false;

    public static synchronized DatabaseHelper getHelper(Context context, String path, int version) {
        if (context == null) {
            throw new IllegalArgumentException("context cannot be null!");
        }
        // Builds a helper on the first call and again after a release has closed the last one; the
        // closed flag only changes what is logged.
        if (helper == null) {
            if (closed) {
                L.i(LOG_TAG, "getHelper, re-opening closed helper...");
            }
            // the helper is created with the application context
            context = context.getApplicationContext();
            try {
                helper = new DatabaseHelper(context, path, version);
            }
            catch (Exception e) {
                throw new IllegalStateException("exception creating helper: " + e.getMessage(), e);
            }
            // clear ORMLite's internal caches for the new helper
            BaseDaoImpl.clearAllInternalObjectCaches();
            DaoManager.clearDaoCache();
            instances = 0;
        }
        instances++;
        return helper;
    }

    public static synchronized void releaseHelper() {
        instances--;
        // Example: two gets give a count of 2, and the second release reaches 0 and closes the
        // helper; a third release leaves -1, which the next get resets to 0 before counting.
        if (instances <= 0) {
            if (helper != null) {
                helper.close();
                helper = null;
                closed = true;
            }
            if (instances < 0) {
                L.w(LOG_TAG, "releaseHelper, releases exceeds instances: " + instances);
            }
        }
    }
}
