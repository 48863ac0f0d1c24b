/*
 * Maps between image filenames and thumbnail filenames that end in THUMB_SUFFIX.
 */
package com.belbeza.lucid.mobile.app.utils;

import com.belbeza.lucid.mobile.core.utils.FilenameUtils;

public class ThumbnailUtils {

    public static final String THUMB_SUFFIX = "_TN.jpg";

    // Accessors

    public static String getThumbFilename(String imageFilename) {
        // The extension is replaced, so "photo.png" becomes "photo_TN.jpg".
        return FilenameUtils.removeExtension(imageFilename) + ThumbnailUtils.THUMB_SUFFIX;
    }

    public static String getImageFilename(String thumbnailFilename) {

        if (thumbnailFilename.contains(THUMB_SUFFIX)) {
            // Keeps only the text before the first suffix, so "photo_TN.jpg" gives "photo",
            // without any image extension.
            return thumbnailFilename.substring(0, thumbnailFilename.indexOf(THUMB_SUFFIX));
        } else {
            return FilenameUtils.removeExtension(thumbnailFilename);
        }

    }

}
