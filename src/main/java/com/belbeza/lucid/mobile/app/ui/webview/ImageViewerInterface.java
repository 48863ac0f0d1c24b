/*
 * Exposes a JavaScript bridge that opens the native image gallery with a single image. The page
 * passes its source URL and caption HTML. The caption gets the same clean-up as in the multi-image
 * bridge: trimmed, paragraph tags stripped, capitalised and one trailing period dropped.
 */
package com.belbeza.lucid.mobile.app.ui.webview;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.belbeza.lucid.mobile.app.ui.helpers.ImageGalleryHelper;
import com.belbeza.lucid.mobile.app.ui.images.GalleryImage;
import com.belbeza.lucid.mobile.app.utils.AssetsUtils;
import com.belbeza.lucid.mobile.app.utils.TextUtils;
import com.belbeza.lucid.mobile.core.utils.L;
import com.belbeza.lucid.mobile.core.utils.StringUtils;

import java.util.ArrayList;

/**
 * This interface is called from the web resources rather than directly from the Java layer.
 */
public class ImageViewerInterface {

    private static final String LOG_TAG = ImageViewerInterface.class.getSimpleName();

    private Context mContext;

    public ImageViewerInterface(final Context context) {
        mContext = context;
    }

    @JavascriptInterface
    public void open(final String src, final String subHtml) {
        L.d(LOG_TAG, "open, src: " + src + ", subHtml: " + subHtml);
        GalleryImage galleryImage = new GalleryImage(AssetsUtils.getAssetPathFromUrl(src));
        String caption = "";
        // A null or empty subHtml leaves the caption as the empty string.
        if (StringUtils.isNotEmpty(subHtml)) {
            caption = subHtml.trim();
            // remove paragraph tags
            if (TextUtils.hasEnclosingParagraphTags(caption)) {
                caption = TextUtils.removeEnclosingParagraphTags(caption);
            }
            caption = TextUtils.capitalise(caption);
            // The period is removed after capitalising, so only a final "." goes, for example
            // "Sunset." gives "Sunset".
            if (caption.endsWith(".")) {
                caption = caption.substring(0, caption.length() - 1);
            }
        }
        galleryImage.setCaption(caption);
        ArrayList<GalleryImage> images = new ArrayList<>();
        images.add(galleryImage);
        // Start index 0 refers to the only entry in the one-element list.
        ImageGalleryHelper.openImageGallery(mContext, images, -1, 0);
    }

}
