/*
 * Selects one state in the player key on a background thread, reports true to a TaskListener, and,
 * when analytics is enabled, logs the state and its parent feature. Unlike the other key tasks, it
 * shows no progress dialog and needs no Context.
 */
package com.belbeza.lucid.mobile.app.tasks;

import android.os.AsyncTask;
import android.os.Bundle;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.app.analytics.Analytics;
import com.belbeza.lucid.mobile.app.listener.TaskListener;
import com.belbeza.lucid.mobile.app.utils.ItemUtils;
import com.belbeza.lucid.mobile.app.utils.NameUtils;
import com.belbeza.lucid.mobile.core.utils.L;

public class SelectStateTask extends AsyncTask<Void, Void, Boolean> {

    private final String LOG_TAG = SelectStateTask.class.getSimpleName();

    private TaskListener mTaskListener;

    private int mStateId;

    public SelectStateTask(int stateId) {
        mStateId = stateId;
    }

    public void setTaskListener(TaskListener listener) {
        mTaskListener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... params) {

        // No finished flag is kept because there is no delayed dialog to suppress.
        LucidPlayer.getInstance().getPlayerKey().selectState(mStateId);

        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        L.d(LOG_TAG, "onPostExecute...");
        onResult(result);

        if (Analytics.enabled()) {
            // The parent feature id is derived from the state id, and each id gets a name only
            // when it is positive; state 12 with parent 0, for example, logs the state's name but
            // only the feature number 0.
            int parentFeatureId = ItemUtils.getFeatureId(mStateId);
            Bundle params = new Bundle();
            params.putInt(Analytics.Params.ITEM_ID, mStateId);
            if (mStateId > 0) {
                params.putString(Analytics.Params.ITEM_NAME, NameUtils.getStateName(mStateId));
            }
            params.putInt(Analytics.Params.FEATURE_ID, parentFeatureId);
            if (parentFeatureId > 0) {
                params.putString(Analytics.Params.FEATURE_NAME, NameUtils.getFeatureName(parentFeatureId));
            }
            LucidPlayer.getInstance().getAnalytics().logEvent(Analytics.Events.SELECT_STATE, params);
        }
    }

    @Override
    protected void onCancelled(Boolean result) {
        L.d(LOG_TAG, "onCancelled...");
        // On cancellation the listener is still called, but no analytics event is logged.
        onResult(result);
    }

    private void onResult(Boolean result) {
        L.d(LOG_TAG, "onResult, result: " + result);

        if (mTaskListener != null) {
            mTaskListener.onTaskResult(result);
        }
    }
}
