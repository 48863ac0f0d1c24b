/*
 * Opens an SQLite database that ships prebuilt in the app's assets, copying it into the app data
 * directory the first time and again whenever the stored version is lower than the expected one.
 * getWritableDatabase does the open-or-copy work. getReadableDatabase calls it first and, if that
 * throws an SQLiteException, opens the existing file read-only, accepting it only at the exact
 * expected version. Both getters keep their result in one cached handle, and all public methods
 * are synchronized on the helper. While an open is in progress, close and any reentrant open call
 * throw.
 */
package com.belbeza.lucid.mobile.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.belbeza.lucid.mobile.core.utils.IOUtils;
import com.belbeza.lucid.mobile.core.utils.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class AssetDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String LOG_TAG = AssetDatabaseHelper.class.getSimpleName();
    private static final String DATABASE_PATH = "databases";
    private static final String ASSETS_DATABASE_PATH = "databases";

    private final Context mContext;
    private final String mName;
    private final String mDatabasePath;
    private final SQLiteDatabase.CursorFactory mFactory;
    private final int mVersion;
    /**
     * Shared handle returned by both getters; each time a getter opens a new handle, the old one
     * is closed and replaced.
     */
    private SQLiteDatabase mDatabase = null;
    private boolean mInitializing = false;

    public AssetDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {

        super(context, name, factory, version);

        if (version < 1)
            throw new IllegalArgumentException("version must be >= 1");

        if (name == null)
            throw new IllegalArgumentException("name cannot be null");

        mContext = context;
        mName = name;
        mFactory = factory;
        mVersion = version;
        // For name "keys" the file is <dataDir>/databases/keys.db, which is also where copies from
        // assets are written.
        mDatabasePath = context.getApplicationInfo().dataDir + "/" + DATABASE_PATH;
    }

    public String getName() {
        return mName;
    }

    @Override
    public synchronized void close() {

        if (mInitializing)
            throw new IllegalStateException("close called during db init!");

        if (mDatabase != null && mDatabase.isOpen()) {
            mDatabase.close();
            mDatabase = null;
        }
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {

        // A cached read-only handle is not reused here; the method goes on and replaces it with a
        // writable one.
        if ((mDatabase != null) && mDatabase.isOpen() && !mDatabase.isReadOnly()) {
            return mDatabase;
        }

        if (mInitializing) {
            throw new IllegalStateException("getWritableDatabase called during init!");
        }

        SQLiteDatabase db = null;

        try {
            mInitializing = true;

            // Opens the existing file, or first copies it from assets when it cannot be opened.
            db = createOrOpenDatabase(mName, false);

            int version = db.getVersion();

            L.d(LOG_TAG, "db.version: " + version);

            // With stored version 2 and mVersion 3, the file is closed, copied again over the old
            // one and stamped 3; a stored version above mVersion is kept as it is.
            if (version < mVersion) {
                L.i(LOG_TAG, "expected db.version: " + mVersion + ", upgrading...");

                if (db != null)
                    db.close();

                db = createOrOpenDatabase(mName, true);
                db.setVersion(mVersion);
            }

            // Only onOpen runs here; onCreate and onUpgrade are not called, since the schema comes
            // with the copied file.
            onOpen(db);

            L.d(LOG_TAG, "opened read-write database: " + mName);

        } catch (IOException ioe) {
            L.e(LOG_TAG, "exception opening database: " + ioe.getMessage(), ioe);

            if (db != null)
                db.close();
            db = null;

            // reported as an SQLiteException, so getReadableDatabase tries the read-only open
            throw new SQLiteException("error opening database: " + mName, ioe);

        } finally {
            mInitializing = false;

            // The old handle is closed before the swap; if the open failed, mDatabase becomes
            // null.
            if (mDatabase != null)
                mDatabase.close();

            mDatabase = db;
        }

        return db;
    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {

        // Unlike the writable getter, this returns any open handle, read-only or not.
        if (mDatabase != null && mDatabase.isOpen()) {
            return mDatabase;
        }

        if (mInitializing) {
            throw new IllegalStateException("getReadableDatabase called during init!");
        }

        try {
            return getWritableDatabase();

        } catch (SQLiteException sqle) {

            L.e(LOG_TAG, "unable to open read-write database, will try read-only..");

            SQLiteDatabase db = null;

            try {
                mInitializing = true;

                // No copy is attempted on this path, so only a file that is already present can be
                // opened.
                db = openDatabase(mName, SQLiteDatabase.OPEN_READONLY);

                if (db == null)
                    throw new SQLiteException("unable to open read-only database: " + mName);

                // A read-only handle cannot be replaced by a fresh copy, so a version mismatch
                // fails instead, and the rejected handle is closed.
                if (db.getVersion() != mVersion) {
                    db.close();
                    db = null;
                    throw new SQLiteException("unable to upgrade read-only database: " + mName);
                }

                onOpen(db);

                L.d(LOG_TAG, "opened read-only database: " + mName);

            } finally {
                mInitializing = false;

                // db is null when the open or the version check failed, so in that case the cache
                // ends up cleared.
                if (mDatabase != null && mDatabase != db)
                    mDatabase.close();

                mDatabase = db;
            }

            return db;
        }
    }

    private SQLiteDatabase createOrOpenDatabase(String name, boolean forceUpgrade) throws IOException {

        SQLiteDatabase db;

        if (!forceUpgrade) {
            // Mode 0 is read-write without the create flag, so a missing file fails to open and
            // yields null, which triggers the copy below.
            db = openDatabase(name, 0);
            if (db != null)
                return db;
        }

        copyDatabaseFromAssets(name);

        db = openDatabase(name, 0);

        if (db == null)
            throw new SQLiteException("unable to open database: " + name);

        return db;
    }

    private SQLiteDatabase openDatabase(String name, int mode) {

        L.d(LOG_TAG, "openDatabase, dbName: " + name + ", mode: " + mode);

        SQLiteDatabase db = null;

        try {
            db = SQLiteDatabase.openDatabase(mDatabasePath + "/" + name + ".db", mFactory, mode);
            L.d(LOG_TAG, "opened database: " + name);

        } catch (SQLiteException e) {
            L.e(LOG_TAG, "error opening database: " + name + ": " + e.getMessage());
        }

        return db;
    }

    private void copyDatabaseFromAssets(String dbName) throws IOException {

        L.d(LOG_TAG, "copyDatabaseFromAssets, dbName: " + dbName);

        InputStream in = null;
        FileOutputStream out = null;

        try {
            in = mContext.getAssets().open(dbName + "/" + DATABASE_PATH + "/" + dbName + ".db");

            String path = mDatabasePath + "/" + dbName + ".db";

            File file = new File(path);

            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();

            // FileOutputStream truncates an existing file, so a repeated copy fully replaces the
            // old database.
            out = new FileOutputStream(file);
            IOUtils.copy(in, out);

            L.d(LOG_TAG, "copied database: " + dbName);

        } catch (IOException ioe) {
            throw new IOException("error copying database: " + dbName + ", error: " + ioe.getMessage(), ioe);

        } finally {

            // Both streams are closed whether the copy succeeded or threw.
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(out);
        }
    }
}
