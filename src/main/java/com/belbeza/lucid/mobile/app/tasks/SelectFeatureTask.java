/*
 * Applies a feature selection with its numeric input to the player key on a background thread,
 * then notifies a TaskListener and, when analytics is enabled, logs an event. A please-wait alert
 * dialog, whose message uses the lower-cased resource word for feature, is built before the work.
 * It is shown only when the selection outlasts the configured delay, and both completion and
 * cancellation dismiss it and call the listener.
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
import com.belbeza.lucid.mobile.app.utils.NameUtils;
import com.belbeza.lucid.mobile.app.utils.ResourceUtils;
import com.belbeza.lucid.mobile.core.PlayerKey;
import com.belbeza.lucid.mobile.core.model.NumericInputHolder;
import com.belbeza.lucid.mobile.core.utils.L;

public class SelectFeatureTask extends AsyncTask<Void, Void, Boolean> {

    private final String LOG_TAG = SelectFeatureTask.class.getSimpleName();

    private Context mContext;
    private TaskListener mTaskListener;
    private AlertDialog mDialog;
    private Integer mFeatureId;
    private NumericInputHolder mInput;
    private boolean mFinished = false;

    /**
     * The featureId and input are used unchanged by both the selection and the analytics event;
     * featureId is unboxed when logged, so a null id fails at that point.
     */
    public SelectFeatureTask(Context context, Integer featureId, NumericInputHolder input) {
        mContext = context;
        mFeatureId = featureId;
        mInput = input;
    }

    public void setTaskListener(TaskListener listener) {
        mTaskListener = listener;
    }

    @Override
    protected Boolean doInBackground(final Void... params) {

        // Looks up the player key at call time through getPlayerKey rather than keeping it in a
        // field.
        getPlayerKey().selectFeature(mFeatureId, mInput);

        mFinished = true;
        return true;
    }

    @Override
    protected void onPreExecute() {
        String featureName = ResourceUtils.getString("feature");

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.dialog_please_wait);
        builder.setMessage(
                ResourceUtils.getString("status_selecting_feature", featureName.toLowerCase()));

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
            params.putInt(Analytics.Params.ITEM_ID, mFeatureId);
            // A name is looked up only for positive ids; for 0 or a negative id the event carries
            // just the number.
            if (mFeatureId > 0) {
                params.putString(Analytics.Params.ITEM_NAME, NameUtils.getFeatureName(mFeatureId));
            }
            // The numeric input is logged in its toString form, so it must be non-null when
            // analytics is enabled.
            params.putString(Analytics.Params.NUMERIC_INPUT, mInput.toString());
            LucidPlayer.getInstance().getAnalytics().logEvent(Analytics.Events.SELECT_FEATURE, params);
        }
    }

    @Override
    protected void onCancelled(Boolean result) {
        L.d(LOG_TAG, "onCancelled...");
        // Cancellation marks the task finished so the delayed dialog never appears, then reports
        // to the listener without logging.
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

    /**
     * Every call goes through the player singleton, so it returns the key in use at that moment.
     */
    private PlayerKey getPlayerKey() {
        return LucidPlayer.getInstance().getPlayerKey();
    }
}
