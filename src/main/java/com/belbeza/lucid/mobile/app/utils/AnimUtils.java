/*
 * Hands out a single LinearInterpolator, created on the first request and shared by every later
 * caller.
 */
package com.belbeza.lucid.mobile.app.utils;

import android.content.Context;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Interpolators for the app's transitions.
 */
public class AnimUtils {

    /**
     * Static, so the one instance lasts as long as the class; it stays null until the first call.
     */
    private static Interpolator linear;

    public static Interpolator getLinearInterpolator(Context context) {
        if (linear == null) {
            linear = new LinearInterpolator();
        }
        return linear;
    }
}
