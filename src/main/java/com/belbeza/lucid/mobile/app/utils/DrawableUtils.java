/*
 * Loads drawables from files in the application's assets and converts density-independent pixels
 * to physical pixels using the display density.
 */
package com.belbeza.lucid.mobile.app.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.belbeza.lucid.mobile.core.utils.IOUtils;
import com.belbeza.lucid.mobile.core.utils.L;

import java.io.IOException;
import java.io.InputStream;

public class DrawableUtils {
    private static final String LOG_TAG = DrawableUtils.class.getSimpleName();


    public static Drawable getImageFromAssetPath(Context context, String path) {
        Drawable image;

        InputStream is = null;

        try {
            is = context.getAssets().open(path);
            image = Drawable.createFromStream(is, null);

        } catch (IOException e) {
            // A missing or unreadable asset is logged and gives null rather than throwing. Callers
            // must handle a null image.
            image = null;
            L.e(LOG_TAG, "error reading image from assets path: " + path, e);
        } finally {
            IOUtils.closeQuietly(is);
        }

        return image;
    }

    public static int getDensityPixels(Context context, int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 before truncation rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 +
        // 0.5 = 5.0, giving 5.
        return (int) (dp * scale + .5f);
    }
}
