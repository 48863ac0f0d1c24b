/*
 * Runs the player key's findBest search off the main thread and hands the resulting list of
 * feature IDs to a listener. Before the work starts, a spinner dialog is prepared and shown only
 * if the task is still running after a configured delay. Completion or cancellation then dismisses
 * the dialog and notifies the listener on the main thread.
 */
package com.belbeza.lucid.mobile.app.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.LucidPlayerConfig;
import com.belbeza.lucid.mobile.app.analytics.Analytics;
import com.belbeza.lucid.mobile.app.utils.ResourceUtils;
import com.belbeza.lucid.mobile.core.utils.L;

import java.util.List;

public class FindBestTask extends AsyncTask<Void, Void, Boolean> {

    /**
     * Receives the list produced by findBest; it is called after normal completion and after
     * cancellation.
     */
    public interface Listener {
        void onBestResult(List<Integer> featureIDs);
    }

    private static final String LOG_TAG = "FindBestTask";

    private Context mContext;
    private ProgressDialog mDialog;
    private Listener mListener;
    private List<Integer> mBestList;
    private boolean mFinished;

    public FindBestTask(Context context) {
        mContext = context;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    protected Boolean doInBackground(final Void... params) {
        mBestList = LucidPlayer.getInstance().getPlayerKey().findBest();
        // Set before returning, so a delayed show that fires afterwards finds the task done and
        // keeps the dialog hidden.
        mFinished = true;
        return true;
    }

    @Override
    protected void onCancelled(Boolean result) {
        L.d(LOG_TAG, "onCancelled...");
        // Cancellation also counts as finished, so the pending dialog runnable will not show a
        // dialog after the listener has been told.
        mFinished = true;
        onResult(result);
    }

    @Override
    protected void onPreExecute() {
        String featuresName = ResourceUtils.getString("features");
        String statusMsg = ResourceUtils.getString("status_calculating_best", featuresName);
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

        Analytics.enabled();
    }

    private void onResult(Boolean result) {
        L.d(LOG_TAG, "onResult, result: " + result);

        // The dialog may never have appeared if the work ended inside the delay, so it is
        // dismissed only when visible.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        if (mListener != null) {
            mListener.onBestResult(mBestList);
        }
    }
}
