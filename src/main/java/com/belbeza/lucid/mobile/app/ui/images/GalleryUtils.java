/*
 * Turns database Image records into GalleryImage objects for the gallery. Each filename is
 * resolved to a media path and each caption is cleaned up, and the list version keeps the input
 * order.
 */
package com.belbeza.lucid.mobile.app.ui.images;

import com.belbeza.lucid.mobile.app.utils.MediaUtils;
import com.belbeza.lucid.mobile.app.utils.TextUtils;
import com.belbeza.lucid.mobile.core.model.Image;
import com.belbeza.lucid.mobile.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GalleryUtils {

    public static ArrayList<GalleryImage> convertImages(List<Image> images) {

        ArrayList<GalleryImage> galleryImages = new ArrayList<>();

        for (Image image : images) {
            galleryImages.add(convertImage(image));
        }

        return galleryImages;
    }

    public static GalleryImage convertImage(Image image) {

        String path = MediaUtils.getImagePath(image.getFilename());
        // A null or empty caption stays as the empty string, so a GalleryImage never gets a null
        // caption from here.
        String caption = "";

        if (StringUtils.isNotEmpty(image.getCaption())) {
            caption = image.getCaption().trim();

            if (TextUtils.hasEnclosingParagraphTags(caption)) {
                caption = TextUtils.removeEnclosingParagraphTags(caption);
            }

            // Capitalise the first letter.
            caption = TextUtils.capitalise(caption);

            // Drops only one trailing full stop, so "Leaf margin." becomes "Leaf margin", and
            // "a.." becomes "a.".
            if (caption.endsWith(".")) {
                caption = caption.substring(0, caption.length() - 1);
            }

        }

        GalleryImage galleryImage = new GalleryImage(path);
        galleryImage.setCaption(caption);

        return galleryImage;
    }

}
