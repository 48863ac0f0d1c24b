/*
 * Looks up app resources by name and reads raw resource files as text, always through
 * LucidPlayer's shared context. String lookups by name go through getStringIdentifier. When
 * LucidPlayerConfig enables key resources, it first tries the name with a prefix taken from the
 * selected key's "<name>_prefix" string, then the plain name. A name found neither way logs a
 * warning and falls back to R.string.not_found.
 */
package com.belbeza.lucid.mobile.app.utils;

import android.content.Context;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.LucidPlayerConfig;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.core.utils.IOUtils;
import com.belbeza.lucid.mobile.core.utils.L;
import com.belbeza.lucid.mobile.core.utils.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ResourceUtils {

    private static final String LOG_TAG = "ResourceUtils";

    /**
     * Reads the raw resource line by line, ending every line with '\n', so a one-line file comes
     * back with a trailing newline. An IOException returns an empty string, and the finally block
     * closes the reader either way.
     */
    public static CharSequence readFile(Context context, int FileRes) {

        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(FileRes)));

            String mLine;
            StringBuilder text = new StringBuilder();
            StringBuilder result = null;

            while ((mLine = reader.readLine()) != null) {
                text.append(mLine).append('\n');
            }
            result = text;

            return result;

        } catch (IOException e) {
            return "";
        } finally {
            IOUtils.closeQuietly(reader);
        }

    }

    // Get string

    public static String getString(String name) {

        int resid = getStringIdentifier(name);

        if (resid == 0) {
            L.w(LOG_TAG, "string not found: " + name);
            resid = R.string.not_found;
        }

        return getString(resid);

    }

    public static String getString(String name, Object... formatArgs) {

        int resid = getStringIdentifier(name);

        if (resid == 0) {
            L.w(LOG_TAG, "string not found: " + name);
            // The fallback text is returned without formatting, so formatArgs are ignored when the
            // name is missing.
            return getString(R.string.not_found);
        }

        return getString(resid, formatArgs);

    }

    private static String getString(int resid) {
        return LucidPlayer.getContext().getString(resid);
    }

    private static String getString(int resid, Object... formatArgs) {
        return LucidPlayer.getContext().getString(resid, formatArgs);
    }

    // Get resources

    private static int getStringIdentifier(String name) {

        int resid = 0;

        if (LucidPlayerConfig.useKeyResources()) {

            String prefix = getResourcePrefix();

            if (StringUtils.isNotEmpty(prefix)) {
                // With prefix "x_" and name "title", the lookup is for the resource named
                // "x_title".
                resid = getResourceIdentifier(prefix.concat(name), "string");
            }

        }

        // if we didn't get the key specific resource
        if (resid == 0) {
            resid = getResourceIdentifier(name, "string");
        }

        return resid;

    }

    public static int getResourceIdentifier(String name, String type) {
        String packageName = LucidPlayer.getContext().getPackageName();
        // getIdentifier returns 0 when nothing matches, which every caller here treats as not
        // found.
        return LucidPlayer.getContext().getResources().getIdentifier(name, type, packageName);
    }

    private static String getResourcePrefix() {

        int resid = 0;

        if (LucidPlayer.getInstance().getSelectedKey() != null) {
            resid = getResourceIdentifier(LucidPlayer.getInstance().getSelectedKey().getName().concat("_prefix"), "string");
        }

        // An empty result makes getStringIdentifier skip the prefixed lookup and use the plain
        // name.
        return resid != 0 ? getString(resid) : "";

    }

}
