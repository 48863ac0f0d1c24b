/*
 * A plain ORMLite open helper that passes its arguments straight to the base class. Its onCreate
 * and onUpgrade only log, so a new or older-version database gets no tables or migrations from
 * this class.
 */
package com.belbeza.lucid.mobile.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.belbeza.lucid.mobile.core.utils.L;

public class AssetsDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String LOG_TAG = AssetsDatabaseHelper.class.getSimpleName();

    public AssetsDatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {

        super(context, databaseName, factory, databaseVersion);
    }

    /**
     * Nothing is created here, so a freshly created database stays empty.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {

        L.d(LOG_TAG, "onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {

        L.d(LOG_TAG, "onUpgrade");
    }
}
