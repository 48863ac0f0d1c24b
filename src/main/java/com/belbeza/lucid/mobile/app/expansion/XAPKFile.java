package com.belbeza.lucid.mobile.app.expansion;

import com.belbeza.lucid.mobile.LucidPlayer;

/**
 * Defines a file in the Google Play APK Expansion file format, whose full name contains
 * extension information like "main.100.com.example.app".
 * <br>
 * This class structures the information found in that file name.
 */
public class XAPKFile {
    public final static byte TYPE_MAIN = 0;
    public final static byte TYPE_PATCH = 1;
    public final static String FILE_EXT = "obb";
    public final static char FILE_SEP = '.';
    private final byte mType;
    private final int mVersion;
    private final long mFileSize;

    public XAPKFile(byte type, int version, long size) {
        mType = type;
        mVersion = version;
        mFileSize = size;
    }

    /**
     * @return true if the xAPK filetype is a MAIN
     */
    public boolean isMain() {
        return mType == TYPE_MAIN;
    }

    /**
     * @return true if the xAPK filetype is a PATCH
     */
    public boolean isPatch() {
        return mType == TYPE_PATCH;
    }

    public byte getType() {
        return mType;
    }

    public int getVersion() {
        return mVersion;
    }

    public long getFileSize() {
        return mFileSize;
    }

    /**
     * This returns the xAPK filename (not including the path) as "[main or patch].[version].[package].obb".
     * <p/>
     * So a main APK of version "101" for the application "com.example.android" would return "main.101.com.example.android.obb".
     */
    @Override
    public String toString() {
        // The package name comes from the LucidPlayer instance, so that instance has to be set up
        // first.
        return (isMain() ? "main" : "patch") + FILE_SEP + mVersion + FILE_SEP + LucidPlayer.getInstance().getPackageName() + FILE_SEP + FILE_EXT;
    }

}
