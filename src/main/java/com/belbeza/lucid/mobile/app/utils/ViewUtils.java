/*
 * Reads view tags as an int or a String, and resolves dimension resources through LucidPlayer's
 * shared context.
 */
package com.belbeza.lucid.mobile.app.utils;

import com.belbeza.lucid.mobile.LucidPlayer;

public class ViewUtils {

    public static int getIntegerFromTag(Object tag) {

        // -1 is returned for a null tag or text that Integer.valueOf cannot parse, so a tag of
        // "-1" looks the same as a failure.
        int result = -1;

        if (tag != null) {
            try {
                result = Integer.valueOf(tag.toString());
            } catch (NumberFormatException e) {
                // do nothing
            }
        }

        return result;

    }

    public static String getStringFromTag(Object tag) {

        // A null tag yields "" rather than null.
        String result = "";

        if (tag != null) {
            result = tag.toString();
        }

        return result;

    }

    public static int getDimensionPixelSize(int id) {
        return LucidPlayer.getContext().getResources().getDimensionPixelSize(id);
    }

}
