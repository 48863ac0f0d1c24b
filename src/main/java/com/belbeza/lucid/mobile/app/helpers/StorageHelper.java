/*
 * Resolves named directories under the app's private downloads directory or its external downloads
 * files directory, creating them on demand. It also reports free space in KiB through StatFs.
 */
package com.belbeza.lucid.mobile.app.helpers;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageHelper {

    private static final long SIZE_KB = 1024L;

    /**
     * For "maps", an existing writable directory gives true and an existing plain file gives
     * false; otherwise mkdirs creates the directory with its parents and returns false if that
     * fails.
     */
    public static boolean canWriteExternalStorageDir(Context context, String dir) {
        File file = new File(getExternalDownloadsDir(context), dir);
        if(file.exists()) {
            return file.isDirectory() && file.canWrite();
        }
        return file.mkdirs();
    }

    public static boolean createStorageDir(Context context, String dir) {
        // The internal variant accepts any existing directory without checking write access.
        File file = new File(getDownloadsDir(context), dir);
        if(file.exists()) {
            return file.isDirectory();
        }
        return file.mkdirs();
    }

    public static boolean createExternalStorageDir(Context context, String dir) {
        File file = new File(getExternalDownloadsDir(context), dir);
        if (file.exists()) {
            return file.isDirectory();
        }
        return file.mkdirs();
    }

    public static File getStorageDir(Context context, String dir) {
        // These two only build the path; nothing is created on disk.
        return new File(getDownloadsDir(context), dir);
    }

    public static File getExternalStorageDir(Context context, String dir) {
        return new File(getExternalDownloadsDir(context), dir);
    }

    private static File getDownloadsDir(Context context) {
        // getDir creates this app-private directory when it is absent.
        return context.getDir(Environment.DIRECTORY_DOWNLOADS, Context.MODE_PRIVATE);
    }

    private static File getExternalDownloadsDir(Context context) {
        // May return null when shared storage is unavailable.
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    /**
     * Convenience method to get available space in a directory or file. Result expressed in KiB (1024 bytes).
     */
    public static long getAvailableStorage(File path) {
        return getAvailableSpace(path.getPath());
    }

    /**
     * Convenience method to get available space internal storage. Result expressed in KiB (1024 bytes).
     */
    public static long getAvailableStorage() {
        return getAvailableSpace(Environment.getDataDirectory().getPath());
    }

    /**
     * Convenience method to get available space external storage. Result expressed in KiB (1024 bytes).
     */
    public static long getAvailableExternalStorage() {
        return getAvailableSpace(Environment.getExternalStorageDirectory().getPath());
    }

    private static long getAvailableSpace(String path) {
        StatFs statFs = new StatFs(path);
        long blockSize = statFs.getBlockSizeLong();
        long availableBlocks = statFs.getAvailableBlocksLong();
        // Multiplying before dividing keeps whole bytes: 1000 blocks of 4096 bytes gives 4096000 /
        // 1024 = 4000 KiB, and any remainder is truncated.
        return availableBlocks*blockSize/SIZE_KB;
    }
}
