/*
 * Finds and opens resources that live in the app's expansion zip instead of the APK. A path
 * belongs there when it starts with one of the configured prefixes. Streams come from a single
 * LiteZipResourceFile that is opened lazily under a lock. Its main and patch versions are taken
 * from the player's XAPK file list. In debug mode the same paths are read from an "expansion/"
 * folder in the assets instead.
 */
package com.belbeza.lucid.mobile.app.utils;

import android.content.Context;
import android.util.Log;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.LucidPlayerConfig;
import com.belbeza.lucid.mobile.app.expansion.LZFileSupport;
import com.belbeza.lucid.mobile.app.expansion.LiteZipResourceFile;
import com.belbeza.lucid.mobile.app.expansion.XAPKFile;
import com.belbeza.lucid.mobile.core.utils.L;

import java.io.IOException;
import java.io.InputStream;

public class ExpansionUtils {
    private static final String LOG_TAG = ExpansionUtils.class.getSimpleName();
    /**
     * Read once when the class loads. When null, no path is treated as an expansion resource.
     */
    private static String[] pathPrefixes = LucidPlayerConfig.getExpansionPathPrefixes();
    private static Object lock = new Object();
    /**
     * Shared open zip, created on first use by getExpansionFile and reused by every later call.
     */
    private static LiteZipResourceFile expansionFile;


    public static boolean isAssetInExpansionFile(String path) {
        boolean isAsset = false;

        if (pathPrefixes != null) {
            for (String prefix : pathPrefixes) {
                if (path.startsWith(prefix)) {
                    isAsset = true;
                    break;
                }
            }
        }

        return isAsset;
    }
    public static InputStream getExpansionInputStream(String path) throws IOException {
        InputStream result = null;

        try {
            // Debug mode bypasses the zip and reads, for example, "images/a.png" from the asset
            // "expansion/images/a.png".
            if (LucidPlayerConfig.debugExpansionPaths()) {
                path = "expansion/".concat(path);
                result = AssetsUtils.getAssetInputStream(path);
            } else {
                LiteZipResourceFile resourceFile = getExpansionFile();
                // A missing zip or a missing entry only logs and returns null. Only IOExceptions
                // reach the caller.
                if (resourceFile != null) {
                    result = resourceFile.getInputStream(path);
                    if (result == null) {
                        Log.e(LOG_TAG, "path not found in expansion file: " + path);
                    }
                } else {
                    Log.w(LOG_TAG, "expansion file not found or not initialised...");
                }

            }

        } catch (IOException e) {
            Log.e(LOG_TAG, "exception: " + e.getMessage(), e);
            throw e;
        }

        return result;
    }

    public static LiteZipResourceFile getExpansionFile() throws IOException {
        synchronized (lock) {
            // If opening throws or yields null, the field stays null, so the next call tries to
            // open the file again.
            if (expansionFile == null) {
                LucidPlayer lucidPlayer = LucidPlayer.getInstance();
                Context context = lucidPlayer.getApplicationContext();
                expansionFile = openExpansionFile(context);
            }
        }

        return expansionFile;
    }

    private static LiteZipResourceFile openExpansionFile(Context context) throws IOException {
        LiteZipResourceFile resourceFile = null;

        try {
            LucidPlayer lucidPlayer = LucidPlayer.getInstance();
            // Stays -1 when the list has no file of that kind. When several match, the last one in
            // the list wins.
            int mainVersionNumber = -1;
            int patchVersionNumber = -1;

            XAPKFile[] xAPKFiles = lucidPlayer.getXAPKFiles();
            for (XAPKFile file : xAPKFiles) {
                if (file.isMain()) {
                    mainVersionNumber = file.getVersion();
                } else if (file.isPatch()) {
                    patchVersionNumber = file.getVersion();
                }
            }

            L.d(LOG_TAG, "openExpansionFile, mainVersion: " + mainVersionNumber + ", patchVersion: " + patchVersionNumber);

            resourceFile = LZFileSupport.getExpansionZipFile(context, mainVersionNumber, patchVersionNumber);
        } catch (IOException e) {
            L.e(LOG_TAG, "Exception opening expansionFile: " + e.getMessage(), e);

            throw e;
        }

        return resourceFile;
    }
}
