package com.belbeza.lucid.mobile.app.utils;

import com.belbeza.lucid.mobile.LucidPlayerConfig;

import timber.log.Timber;

/**
 * Utility methods to work with images and paths.
 * checks paths to see if we should use remote files or not
 */
public class ImageUtils {


    public static String getRemotePath(String imagePath) {
        return LucidPlayerConfig.remotePathPrefix().concat(imagePath);
    }

    public static boolean isRemotePath(String imagePath) {
        // Asset validity is checked only when remote images are enabled; otherwise the path is
        // always treated as local.
        Timber.d("imagePath: %s", imagePath);
        boolean result = false;
        if (LucidPlayerConfig.hasRemoteImages()) {
            result = !AssetsUtils.isAssetPathValid(imagePath);
        }

        return result;
    }
}
