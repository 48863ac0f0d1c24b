/*
 * Static helpers that turn bundled asset paths into URLs carrying the asset prefix and back again,
 * and check whether a path can be opened through the application's AssetManager. That AssetManager
 * comes from LucidPlayer's static context.
 */
package com.belbeza.lucid.mobile.app.utils;

import android.content.Context;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.app.constants.Constants;
import com.belbeza.lucid.mobile.core.utils.IOUtils;

import java.io.IOException;
import java.io.InputStream;

public class AssetsUtils {

    public static String getAssetUrl(String assetPath) {
        return Constants.ASSETS_URL_PREFIX.concat(assetPath);
    }

    public static String getAssetPathFromUrl(String url) {
        String assetPath;

        if (isAssetUrl(url)) {
            // Only prefixed URLs are rewritten. Any other value, including null, is returned
            // unchanged and treated as a plain path.
            String pathWithoutPrefix = url.substring(Constants.ASSETS_URL_PREFIX.length());
            assetPath = stripQueryStringAndHashFromPath(pathWithoutPrefix);
        } else {
            assetPath = url;
        }

        return assetPath;
    }

    /**
     * A path is valid only if opening it succeeds and gives a non-null stream. The stream is
     * opened only to probe the path and is always closed in the finally block.
     */
    public static boolean isAssetPathValid(String assetPath) {
        boolean isValid = true;

        InputStream inputStream = null;
        try {
            inputStream = getAssetInputStream(assetPath);
            if (inputStream == null) {
                isValid = false;
            }
        } catch (IOException e) {
            isValid = false;
        } finally {
            IOUtils.closeQuietly(inputStream);
        }

        return isValid;
    }

    public static boolean isAssetUrlValue(String url) {
        return isAssetPathValid(getAssetPathFromUrl(url));
    }

    public static boolean isAssetUrl(String url) {
        return url != null && url.startsWith(Constants.ASSETS_URL_PREFIX);
    }

    /**
     * The caller owns the returned stream and must close it.
     */
    public static InputStream getAssetInputStream(String assetPath) throws IOException {
        android.content.res.AssetManager assetManager = getContext().getAssets();

        try {
            return assetManager.open(assetPath);
        } catch (IOException e) {
            throw e;
        }
    }

    private static String stripQueryStringAndHashFromPath(String path) {
        // Keeps the text before the first '?' or '#', so "images/a.png?v=2#top" becomes
        // "images/a.png".
        return path.split("[?#]")[0];
    }

    private static Context getContext() {
        return LucidPlayer.getContext();
    }
}
