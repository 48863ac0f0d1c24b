/*
 * Exposes a JavaScript bridge that takes two JSON arrays of image sources and caption HTML from a
 * web page and opens the native image gallery at a given index. Each source URL is turned into an
 * asset path. Each caption has its paragraph tags removed, is capitalised and loses one trailing
 * period. Captions are used only when both arrays have the same length.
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

import org.json.JSONArray;
import org.json.JSONException;

/**
 * This interface is called from the web resources rather than directly from the Java layer.
 */
public class ImageGalleryInterface {

    private static final String LOG_TAG = ImageGalleryInterface.class.getSimpleName();

    private Context mContext;

    public ImageGalleryInterface(final Context context) {
        mContext = context;
    }

    @JavascriptInterface
    public void open(final String dataSrcArray, final String dataSubHtmlArray, final int index) {
        L.d(LOG_TAG, "imageGallery, dataSrcArray: " + dataSrcArray);
        L.d(LOG_TAG, "imageGallery, dataSubHtmlArray: " + dataSubHtmlArray);
        L.d(LOG_TAG, "imageGallery, index: " + index);
        ArrayList<GalleryImage> images = new ArrayList<>();
        try {
            // Both arguments must be JSON array text. If either fails to parse, the catch below
            // leaves the list empty.
            JSONArray srcArray = new JSONArray(dataSrcArray);
            JSONArray subHtmlArray = new JSONArray(dataSubHtmlArray);
            // When the lengths differ, every caption is set to the empty string rather than
            // pairing sources with the wrong captions.
            boolean subLengthsMatch = srcArray.length() == subHtmlArray.length();
            if (!subLengthsMatch) {
                L.w(LOG_TAG, "srcArray.len != subHtmlArray.len");
            }
            for (int i = 0; i < srcArray.length(); i++) {
                GalleryImage galleryImage = new GalleryImage(AssetsUtils.getAssetPathFromUrl(srcArray.getString(i)));
                String caption = "";
                // Empty captions skip the clean-up, so the image keeps the empty-string caption.
                if (subLengthsMatch && StringUtils.isNotEmpty(subHtmlArray.getString(i))) {
                    caption = subHtmlArray.getString(i).trim();
                    L.v(LOG_TAG, "caption: " + caption);
                    // remove paragraph tags
                    if (TextUtils.hasEnclosingParagraphTags(caption)) {
                        caption = TextUtils.removeEnclosingParagraphTags(caption);
                        L.v(LOG_TAG, "caption: " + caption);
                    }
                    caption = TextUtils.capitalise(caption);
                    // Only one trailing period is removed, so "A view." becomes "A view" while
                    // "Wait..." becomes "Wait..".
                    if (caption.endsWith(".")) {
                        caption = caption.substring(0, caption.length() - 1);
                    }
                }
                galleryImage.setCaption(caption);
                images.add(galleryImage);
            }
        } catch (JSONException ignored) {
        }
        // The index from the page is passed through unchanged, so it should fall within the built
        // list.
        ImageGalleryHelper.openImageGallery(mContext, images, -1, index);
    }

}
