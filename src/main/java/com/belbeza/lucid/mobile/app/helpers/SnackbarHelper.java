/*
 * Keeps at most one snackbar on screen app-wide. show and dismiss post their work to the main
 * looper, and a static weak reference tracks the last snackbar shown so the next show can dismiss
 * it. make builds a snackbar with the app's colors, which callers then pass to show.
 */
package com.belbeza.lucid.mobile.app.helpers;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.belbeza.lucid.mobile.R;

import java.lang.ref.WeakReference;

public class SnackbarHelper {

    @SuppressWarnings("unused")
    private static final String LOG_TAG = "SnackbarHelper";

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Held weakly so a snackbar whose views are gone can be collected; getSnackbar then returns
     * null.
     */
    private static WeakReference<Snackbar> snackbarWeakReference;

    private SnackbarHelper() {
        // empty
    }

    public static void show(@NonNull final Snackbar snackbar) {
        // Posting lets any thread call show, while the check and the swap both run on the main
        // thread. For example, two quick calls run in order, so the second dismisses the first.
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                Snackbar currentSnackbar = getSnackbar();
                if(currentSnackbar != null && currentSnackbar.isShown()) { //Dissmiss the old to show the latest
                    currentSnackbar.dismiss();
                }

                snackbarWeakReference = new WeakReference<>(snackbar);
                snackbar.show();
            }
        });
    }

    public static void dismiss() {
        // The shown check runs on the caller's thread; only the dismiss itself is posted, and
        // nothing is posted if no snackbar is shown at call time.
        final Snackbar snackbar = getSnackbar();
        if(snackbar != null && snackbar.isShown()) {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    snackbar.dismiss();
                }
            });
        }
    }

    public static boolean isShown() {
        Snackbar snackbar = getSnackbar();
        // Reads state on the caller's thread, so it may not yet reflect a show that is still
        // queued.
        return snackbar != null && snackbar.isShown();
    }

    public static Snackbar getSnackbar() {
        if (snackbarWeakReference != null) {
            return snackbarWeakReference.get();
        }
        return null;
    }

    public static Snackbar make(View view, String text, int duration) {
        @ColorInt int backgroundColor = ContextCompat.getColor(view.getContext(), R.color.snackbar_background_color);
        @ColorInt int textColor = ContextCompat.getColor(view.getContext(), R.color.snackbar_text_color);

        Snackbar snackbar = Snackbar.make(view, text, duration);
        snackbar.getView().setBackgroundColor(backgroundColor);
        // Finds the message view by the design library's id so its text can be recolored.
        TextView textView = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
        textView.setTextColor(textColor);

        return snackbar;
    }
}
