package com.belbeza.lucid.mobile.app.expansion;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

/**
 * Helpers for locating and opening the main and patch expansion files in the app's obb directory.
 */
public class LZFileSupport {

    private static final String EXP_PATH = "/Android/obb/";

    public static String getExpansionAPKName(Context context, boolean isMain, int versionCode) {
        // Example: main, version 12 and package a.b give "main.12.a.b.obb".
        return (isMain ? "main." : "patch.") + versionCode + "." + context.getPackageName() + ".obb";
    }

    /**
     * Get path of APK expansion files.
     */
    public static String[] getExpansionFilenames(Context context, int mainVersion, int patchVersion) {
        // The main path is always added before the patch path, which getExpansionFile relies on.
        Vector<String> ret = new Vector<String>(2);
        File root = context.getObbDir();
        if (root.exists()) {
            // A version of 0 or less skips that file.
            if (mainVersion > 0) {
                String strPath = root + File.separator + getExpansionAPKName(context, true, mainVersion);
                // Only files that are present are listed, so the array may be empty or hold just
                // one entry.
                if (new File(strPath).isFile()) {
                    ret.add(strPath);
                }
            }
            if (patchVersion > 0) {
                String strPath = root + File.separator + getExpansionAPKName(context, false, patchVersion);
                if (new File(strPath).isFile()) {
                    ret.add(strPath);
                }
            }
        }
        String[] retArray = new String[ret.size()];
        ret.toArray(retArray);
        return retArray;
    }

    /**
     * Open expansion file.
     * @param file main file path, optionally followed by the patch file path
     * @throws IOException error reading zip file
     */
    public static LiteZipResourceFile getExpansionFile(String[] file) throws IOException {
        // file[0] is taken as the main file; an empty array throws here.
        LiteZipResourceFile ret = new LiteZipResourceFile(file[0]);
        if (file.length > 1) {
            ret.setPatchFile(file[1]);
        }
        return ret;
    }

    /**
     * Get zip file expansions.
     */
    public static LiteZipResourceFile getExpansionZipFile(Context context, int mainVersion, int patchVersion) throws IOException {
        String[] files = getExpansionFilenames(context, mainVersion, patchVersion);
        // Returns null when no file is present; callers must expect null as well as an exception.
        if (files == null || files.length == 0) {
            return null;
        }
        return getExpansionFile(files);
    }

    /**
     * Check if expansion file exists and size is correct.
     * @param context context
     * @param filename filename
     * @param fileSize size of the file
     * @return true if expansion file is present, false otherwise
     */
    public static boolean doesExpansionFileExist(Context context, String filename, long fileSize) {
        String expFilename = getExpansionFilename(context, filename);
        File file = new File(expFilename);
        // The file must also match the given size exactly, so a partial download counts as
        // missing.
        return file.exists() && file.length() == fileSize;
    }

    /**
     * Get full expansion filename.
     * @param context context
     * @param filename filename
     * @return full filename
     */
    public static String getExpansionFilename(Context context, String filename) {
        File root = context.getObbDir();
        return root + File.separator + filename;
    }

}
