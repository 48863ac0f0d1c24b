/*
 * Initialises the player's key on a background thread, either from one given Key or through the
 * player's no-argument initialisation, and reports true to a TaskListener when done or cancelled.
 * A spinner dialog is built in onPreExecute but shown only if the work is still running after the
 * configured delay, and onResult dismisses it if it appeared.
 */
package com.belbeza.lucid.mobile.app.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.LucidPlayerConfig;
import com.belbeza.lucid.mobile.app.listener.TaskListener;
import com.belbeza.lucid.mobile.app.model.keys.Key;
import com.belbeza.lucid.mobile.app.utils.ResourceUtils;
import com.belbeza.lucid.mobile.core.utils.L;

public class InitKeyTask extends AsyncTask<Key, Void, Boolean> {

    private final String LOG_TAG = InitKeyTask.class.getSimpleName();

    private Context mContext;
    private TaskListener mTaskListener;

    private ProgressDialog mDialog;
    private boolean mFinished = false;

    public InitKeyTask(Context context) {
        mContext = context;
    }

    public void setTaskListener(TaskListener listener) {
        mTaskListener = listener;
    }

    @Override
    protected Boolean doInBackground(final Key... params) {

        // With exactly one key that key is used and with none the no-argument overload runs; with
        // two or more keys neither runs, yet the task still reports true.
        if (params.length == 1) {
            LucidPlayer.getInstance().initKey(params[0]);
        } else if (params.length == 0) {
            LucidPlayer.getInstance().initKey();
        }

        mFinished = true;
        return true;
    }

    @Override
    protected void onPreExecute() {
        String statusMsg = ResourceUtils.getString("status_initialising_key");
        mDialog = new ProgressDialog(mContext);
        mDialog.setMessage(statusMsg);
        mDialog.setIndeterminate(true);
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setCanceledOnTouchOutside(false);

        // Delay showing the progress dialog in case the task finishes quickly
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the thread that called onPreExecute; checking mFinished and the cancel
                // flag keeps a late timer from showing a dialog after the work has ended.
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
    }

    @Override
    protected void onCancelled(Boolean result) {
        L.d(LOG_TAG, "onCancelled...");
        // Setting the flag here as well keeps the delayed runnable from showing the dialog once
        // the task has been cancelled.
        mFinished = true;
        onResult(result);
    }

    private void onResult(Boolean result) {
        L.d(LOG_TAG, "onResult: " + result);

        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        if (mTaskListener != null) {
            mTaskListener.onTaskResult(result);
        }
    }
}
