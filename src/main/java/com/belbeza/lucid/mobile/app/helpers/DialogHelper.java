/*
 * Dismisses a dialog fragment found by its tag and does nothing when no fragment carries that tag;
 * the match is cast to DialogFragment, so the tag must name one.
 */
package com.belbeza.lucid.mobile.app.helpers;

import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class DialogHelper {

    public static void dismissDialog(@NonNull FragmentManager fragmentManager, @NonNull String tag) {
        Fragment showDialog = fragmentManager.findFragmentByTag(tag);
        if(showDialog != null) {
            ((DialogFragment) showDialog).dismiss();
        }
    }
}
