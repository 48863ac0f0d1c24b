/*
 * Opens HistoryActivity with a localized title when history is enabled, then logs an analytics
 * event. doExecute runs on the AbstractAction background thread and starts the screen through
 * IntentHelper. doPostExecute runs afterwards on the main thread and logs ACTION_HISTORY with no
 * parameter bundle, since no content path is involved.
 */
package com.belbeza.lucid.mobile.app.actions;

import android.content.Context;
import android.content.Intent;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.analytics.Analytics;
import com.belbeza.lucid.mobile.app.constants.Extras;
import com.belbeza.lucid.mobile.app.helpers.IntentHelper;
import com.belbeza.lucid.mobile.app.helpers.ResourceHelper;
import com.belbeza.lucid.mobile.app.ui.HistoryActivity;

public class HistoryAction extends AbstractAction<Boolean> {

    private static final String LOG_TAG = HistoryAction.class.getSimpleName();

    public HistoryAction(Context context) {
        super(context);
    }

    @Override
    public Boolean doExecute() {
        // Returning false skips building and starting the intent entirely.
        if (!LucidPlayer.getInstance().isHistoryEnabled()) {
            return false;
        }

        final Intent intent = new Intent(mContext, HistoryActivity.class);
        intent.putExtra(Extras.EXTRAS_TITLE, ResourceHelper.getString(mContext, R.string.history));

        IntentHelper.startIntentFromMain(mContext, intent);

        return true;
    }

    @Override
    protected void doPostExecute(Boolean aBoolean) {
        if (Analytics.enabled()) {
            // Track History View
            LucidPlayer.getInstance().getAnalytics().logEvent(Analytics.Events.ACTION_HISTORY);
        }
    }

}
