/*
 * Restarts the player's key off the main thread and reports true to a TaskListener. When analytics
 * is enabled, it also logs a restart event describing the key as it was before the restart. The
 * counts are captured in the constructor, the restart runs in doInBackground, and onPostExecute
 * notifies the listener before logging. A delayed spinner dialog appears only for slow restarts.
 */
package com.belbeza.lucid.mobile.app.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.LucidPlayerConfig;
import com.belbeza.lucid.mobile.app.analytics.Analytics;
import com.belbeza.lucid.mobile.app.listener.TaskListener;
import com.belbeza.lucid.mobile.app.utils.ResourceUtils;
import com.belbeza.lucid.mobile.core.utils.L;

public class RestartKeyTask extends AsyncTask<Void, Void, Boolean> {

    private final String LOG_TAG = RestartKeyTask.class.getSimpleName();

    private Context mContext;
    private TaskListener mTaskListener;

    private ProgressDialog mDialog;
    private boolean mFinished = false;

    /**
     * Each count stays -1 unless analytics was enabled when the task was constructed.
     */
    private int mFeaturesAvailable = -1;
    private int mFeaturesSelected = -1;
    private int mEntitiesRemaining = -1;
    private int mEntitiesDiscarded = -1;

    public RestartKeyTask(Context context) {
        mContext = context;

        // The counts are read here, before execute, because restartKey runs later and would change
        // them; the event therefore reports the state being discarded, such as the
        // selected-feature count before the restart rather than after it.
        if (Analytics.enabled()) {
            mFeaturesAvailable = LucidPlayer.getInstance().getPlayerKey().getFeaturesAvailableCount();
            mFeaturesSelected = LucidPlayer.getInstance().getPlayerKey().getFeaturesSelectedCount();
            mEntitiesRemaining = LucidPlayer.getInstance().getPlayerKey().getEntitiesRemainingCount();
            mEntitiesDiscarded = LucidPlayer.getInstance().getPlayerKey().getEntitiesDiscardedCount();
        }
    }

    public void setTaskListener(TaskListener listener) {
        mTaskListener = listener;
    }

    @Override
    protected Boolean doInBackground(final Void... params) {

        LucidPlayer.getInstance().getPlayerKey().restartKey();

        // Set once restartKey returns, so the delayed show that fires later leaves the dialog
        // hidden.
        mFinished = true;
        return true;
    }

    @Override
    protected void onCancelled(Boolean result) {
        L.d(LOG_TAG, "onCancelled...");
        // Cancellation also ends the wait for the dialog and still notifies the listener, but logs
        // no analytics event.
        mFinished = true;
        onResult(result);
    }

    @Override
    protected void onPreExecute() {
        String statusMsg = ResourceUtils.getString("status_restarting_key");
        mDialog = new ProgressDialog(mContext);
        mDialog.setMessage(statusMsg);
        mDialog.setIndeterminate(true);
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setCanceledOnTouchOutside(false);

        // Delay showing the progress dialog in case the task finishes quickly
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mFinished && !isCancelled()) {
                    mDialog.show();
                }
            }
        }, LucidPlayerConfig.taskProgressDialogDelay());
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onResult(result);

        // Analytics is checked again here; if it was off when the task was constructed but is on
        // now, the event carries the -1 defaults.
        if (Analytics.enabled()) {
            Bundle params = new Bundle();
            params.putInt(Analytics.Params.FEATURES_AVAILABLE, mFeaturesAvailable);
            params.putInt(Analytics.Params.FEATURES_SELECTED, mFeaturesSelected);
            params.putInt(Analytics.Params.ENTITIES_REMAINING, mEntitiesRemaining);
            params.putInt(Analytics.Params.ENTITIES_DISCARDED, mEntitiesDiscarded);
            LucidPlayer.getInstance().getAnalytics().logEvent(Analytics.Events.RESTART_KEY, params);
        }
    }

    private void onResult(Boolean result) {
        L.d(LOG_TAG, "onResult, result: " + result);

        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        if (mTaskListener != null) {
            mTaskListener.onTaskResult(result);
        }
    }
}
