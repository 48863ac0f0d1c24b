/*
 * Shows and hides the soft keyboard through the system InputMethodManager. Each method does
 * nothing when that service is unavailable.
 */
package com.belbeza.lucid.mobile.app.utils;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {


    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();

        if (view == null) {
            // With nothing focused, a new unattached view is created so that hideKeyboardFromView
            // always receives a non-null view.
            view = new View(activity);
        }

        hideKeyboardFromView(view);
    }

    public static void hideKeyboardFromView(@NonNull View view) {
        InputMethodManager imm = getInputMethodManager(view.getContext());

        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(@NonNull View view) {
        InputMethodManager imm = getInputMethodManager(view.getContext());

        if (imm != null) {
            // The view only supplies the context here; no window token is passed, unlike the hide
            // path.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    private static InputMethodManager getInputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
