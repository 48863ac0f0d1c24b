/*
 * Restores a saved History session into the player key off the main thread, then tells a
 * TaskListener and, if analytics is enabled, logs the session's name and time. An alert dialog
 * naming the session, which a touch outside it cannot dismiss, is created before the work. It is
 * shown only if the restore is still running after the configured delay.
 */
package com.belbeza.lucid.mobile.app.tasks;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.LucidPlayerConfig;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.analytics.Analytics;
import com.belbeza.lucid.mobile.app.listener.TaskListener;
import com.belbeza.lucid.mobile.core.history.History;
import com.belbeza.lucid.mobile.core.utils.L;

public class RestoreSessionTask extends AsyncTask<Void, Void, Boolean> {

    private final String LOG_TAG = RestoreSessionTask.class.getSimpleName();

    private Context mContext;
    private TaskListener mTaskListener;
    private AlertDialog mDialog;
    private History mSession;
    private boolean mFinished = false;

    /**
     * The session must not be null, because onPreExecute and onPostExecute both read its name.
     */
    public RestoreSessionTask(Context context, History session) {
        mContext = context;
        mSession = session;
    }

    public void setTaskListener(TaskListener listener) {
        mTaskListener = listener;
    }

    @Override
    protected Boolean doInBackground(final Void... params) {

        // The same History object passed to the constructor is handed to restoreSession; mFinished
        // is set afterwards so a late dialog timer stays idle.
        LucidPlayer.getInstance().getPlayerKey().restoreSession(mSession);

        mFinished = true;
        return true;
    }

    @Override
    protected void onPreExecute() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.dialog_please_wait);
        builder.setMessage(
                mContext.getString(R.string.status_restoring_session, mSession.getName()));

        mDialog = builder.create();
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
        L.d(LOG_TAG, "onPostExecute...");
        onResult(result);

        if (Analytics.enabled()) {
            Bundle params = new Bundle();
            params.putString(Analytics.Params.SESSION_NAME, mSession.getName());
            // The time is sent as a decimal string built by Long.toString, not as a numeric
            // parameter.
            params.putString(Analytics.Params.SESSION_TIME, Long.toString(mSession.getTime()));
            LucidPlayer.getInstance().getAnalytics().logEvent(Analytics.Events.RESTORE_SESSION, params);
        }
    }

    @Override
    protected void onCancelled(Boolean result) {
        L.d(LOG_TAG, "onCancelled...");
        // Marked finished here as well, so a cancellation stops the delayed dialog from appearing
        // while the listener still hears about it; no event is logged.
        mFinished = true;
        onResult(result);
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
