/*
 * Unselects a single state on a background thread and reports the result to an optional listener.
 * After normal completion, and if analytics is enabled, it logs an event. The event carries the
 * state id and the id of the state's feature, with each name added when its id is positive.
 * Cancellation only notifies the listener.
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

public class UnselectStateTask extends AsyncTask< Void, Void, Boolean >
{
    private final String LOG_TAG = UnselectStateTask.class.getSimpleName();

    private int mStateId;

    private TaskListener mTaskListener;

    public UnselectStateTask( int stateId )
    {
        super();
        mStateId = stateId;
    }

    public void setTaskListener( TaskListener taskListener )
    {
        mTaskListener = taskListener;
    }


    @Override
    protected Boolean doInBackground( Void... unused )
    {
        LucidPlayer.getInstance().getPlayerKey().unselectState( mStateId );
        return true;
    }

    @Override
    protected void onPostExecute( Boolean result )
    {
        L.d( LOG_TAG, "onPostExecute..." );
        onResult( result );

        if ( Analytics.enabled() ) {
            // The owning feature is resolved only when analytics is enabled, after the listener
            // has been notified.
            int featureId = ItemUtils.getFeatureId( mStateId );

            Bundle bundle = new Bundle();
            bundle.putInt( Analytics.Params.ITEM_ID, mStateId );
            if ( mStateId > 0 ) bundle.putString( Analytics.Params.ITEM_NAME, NameUtils.getStateName( mStateId ) );
            bundle.putInt( Analytics.Params.FEATURE_ID, featureId );
            if ( featureId > 0 ) bundle.putString( Analytics.Params.FEATURE_NAME, NameUtils.getFeatureName( featureId ) );
            LucidPlayer.getInstance().getAnalytics().logEvent( Analytics.Events.UNSELECT_STATE, bundle );
        }
    }

    @Override
    protected void onCancelled( Boolean result )
    {
        L.d( LOG_TAG, "onCancelled..." );
        // The cancellation path logs no analytics event.
        onResult( result );
    }


    private void onResult( Boolean result )
    {
        L.d( LOG_TAG, "onResult, result: " + result );

        if ( null != mTaskListener ) {
            mTaskListener.onTaskResult( result );
        }
    }
}
