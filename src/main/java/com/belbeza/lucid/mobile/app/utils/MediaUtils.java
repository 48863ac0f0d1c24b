package com.belbeza.lucid.mobile.app.utils;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.LucidPlayerConfig;
import com.belbeza.lucid.mobile.app.model.keys.Key;
import com.belbeza.lucid.mobile.core.utils.StringUtils;

public class MediaUtils {
    private static final String PATH_DELIM = "/";

    /**
     * Falls back to the key name when the key has no media path.
     */
    private static String getKeyMediaPath() {
        Key key = LucidPlayer.getInstance().getSelectedKey();

        String mediaPath = key.getMediaPath();
        if (StringUtils.isEmpty(mediaPath)) {
            mediaPath = key.getName();
        }

        return mediaPath;
    }

    /**
     * For example, with shared images, "a.jpg" gives "shared/images/a.jpg" and "/a.jpg" gives
     * "shared/images/a.jpg"; an empty name gives "shared/images/".
     */
    public static String getImagePath(String imageFilename) {
        String folder;
        String root;

        folder = "shared";
        if (!LucidPlayerConfig.useSharedImages()) {
            folder = getKeyMediaPath();
        }

        root = folder.concat("/images");

        if (StringUtils.isEmpty(imageFilename)) { // Use path of no file.
            return root + PATH_DELIM;
        }

        // Ensure that image name separated from the root path by the path delimeter
        imageFilename = imageFilename.trim(); // Prevent leading spaces.

        if (imageFilename.charAt(0) != PATH_DELIM.charAt(0)) {
            root += PATH_DELIM;
        }

        return root + imageFilename;
    }

    public static String getTextPath(String filename) {
        String root = getKeyMediaPath().concat("/text");

        if (StringUtils.isEmpty(filename)) { // Use path of no file.
            return root + PATH_DELIM;
        }

        // Ensure that image name separated from the root path by the path delimeter
        filename = filename.trim(); // Prevent leading spaces.
        if (filename.charAt(0) != PATH_DELIM.charAt(0)) {
            root += PATH_DELIM;
        }

        return root + filename;
    }

    public static String getThumbPath(String imageFilename) {
        String folder;
        String root;

        folder = "shared";
        if (!LucidPlayerConfig.useSharedImages()) {
            folder = getKeyMediaPath();
        }

        root = folder.concat("/thumbs");

        if (StringUtils.isEmpty(imageFilename)) { // Use path of no file.
            return root + PATH_DELIM;
        }

        // Ensure that image name separated from the root path by the path delimeter
        imageFilename = imageFilename.trim(); // Prevent leading spaces.
        if (imageFilename.charAt(0) != PATH_DELIM.charAt(0)) {
            root += PATH_DELIM;
        }

        return root + imageFilename;
    }
}
