/*
 * Static shortcuts that read a boolean, integer or string resource through the given context's
 * Resources; an id that does not exist throws Resources.NotFoundException.
 */
package com.belbeza.lucid.mobile.app.helpers;

import android.content.Context;
import android.support.annotation.BoolRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

public class ResourceHelper {

    public static boolean getBoolean(@NonNull Context context, @BoolRes int id) {
        return context.getResources().getBoolean(id);
    }

    public static int getInteger(@NonNull Context context, @IntegerRes int id) {
        return context.getResources().getInteger(id);
    }

    public static String getString(@NonNull Context context, @StringRes int id) {
        return context.getResources().getString(id);
    }
}
