/*
 * Abstraction over an analytics backend that records the current screen for an activity and logs
 * named events, with or without parameters.
 */
package com.belbeza.lucid.mobile.app.analytics;

import android.app.Activity;
import android.os.Bundle;

public interface AnalyticsWrapper {

    void setCurrentScreen(final Activity activity, final String screenName);
    void logEvent(final String name);
    void logEvent(final String name, final Bundle params);
}
