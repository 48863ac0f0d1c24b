/*
 * Holds millisecond constants and turns a remaining duration into a localised plural string, using
 * the largest unit whose threshold the duration reaches.
 */
package com.belbeza.lucid.mobile.app.utils;

import android.content.res.Resources;

import com.belbeza.lucid.mobile.R;

public class TimeUtils {

    public static final int SECOND_MILLIS = 1000;
    public static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    public static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    public static final int DAY_MILLIS = 24 * HOUR_MILLIS;
    public static final int WEEK_MILLIS = 7 * DAY_MILLIS;

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Each branch truncates toward zero. For example, 90,000 ms fails the minute test and passes
     * the hour test, giving minutes = 1, which is formatted with plurals.minutes_left.
     */
    public static String getTimeLeft(Resources resources, final long millis) {

        if (millis < MINUTE_MILLIS) {
            int seconds = (int)millis / SECOND_MILLIS;
            return resources.getQuantityString(R.plurals.seconds_left, seconds, seconds);
        }

        if (millis < HOUR_MILLIS) {
            int minutes = (int)millis / MINUTE_MILLIS;
            return resources.getQuantityString(R.plurals.minutes_left, minutes, minutes);
        }

        if (millis < DAY_MILLIS) {
            int hours = (int)millis / HOUR_MILLIS;
            return resources.getQuantityString(R.plurals.hours_left, hours, hours);
        }

        // The long is divided before narrowing to int, so days comes from the full value.
        int days = (int)(millis / DAY_MILLIS);
        return resources.getQuantityString(R.plurals.days_left, days, days);

    }

}
