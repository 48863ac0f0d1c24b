package com.belbeza.lucid.mobile.app.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belbeza.lucid.mobile.app.constants.Intents;
import com.belbeza.lucid.mobile.app.ui.HistoryActivity;
import com.belbeza.lucid.mobile.app.views.settings.SettingsActivity;
import com.belbeza.lucid.mobile.core.utils.L;

/**
 * Starts the screens that the main screen's drawer opens.
 */
public class IntentHelper {

    private static final String LOG_TAG = IntentHelper.class.getSimpleName();

    /**
     * History and settings are started for a result, with the request codes that
     * MainActivity.onActivityResult reads. A context that is no activity starts
     * the intent in a new task.
     */
    public static void startIntentFromMain(Context context, Intent intent) {
        L.d(LOG_TAG, "startIntentFromMain: " + intent);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, getRequestCode(intent));
        } else {
            // Starting an activity from a context that is no activity needs a new task, or Android
            // throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private static int getRequestCode(Intent intent) {
        // An intent with no component, such as an implicit one, gets an empty name and so the code
        // -1.
        String className = (intent.getComponent() != null) ? intent.getComponent().getClassName() : "";
        if (HistoryActivity.class.getName().equals(className)) {
            return Intents.REQUEST_HISTORY;
        } else if (SettingsActivity.class.getName().equals(className)) {
            return Intents.REQUEST_SETTINGS;
        }
        // A negative request code means no result is delivered back.
        return -1;
    }
}
