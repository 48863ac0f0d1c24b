/*
 * Hides the on-screen keyboard for an activity's focused view. It does nothing, or only logs a
 * warning, when no input manager or no focused view is available.
 */
package com.belbeza.lucid.mobile.app.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belbeza.lucid.mobile.core.utils.L;

public class InputUtils {
    private static final String LOG_TAG = InputUtils.class.getSimpleName();


    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputManager != null) {
            View focusedView = activity.getCurrentFocus();
            if (focusedView == null) {
                L.w(LOG_TAG, "hideSoftKeyboard, current focus is null...");
                return;
            }

            // Flags 0 request an ordinary hide, using the focused view's window token to identify
            // the window.
            inputManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

}
