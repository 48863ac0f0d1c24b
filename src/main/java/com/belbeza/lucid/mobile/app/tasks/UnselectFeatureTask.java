/*
 * Unselects one feature on a background thread while offering a "please wait" dialog that appears
 * only if the work outlasts a configured delay. onPreExecute builds the dialog and schedules a
 * delayed show. mFinished, set when the work ends or is cancelled, lets that delayed show be
 * skipped. onResult dismisses the dialog if it is showing and notifies the listener. After normal
 * completion an analytics event records the feature.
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
import com.belbeza.lucid.mobile.core.utils.L;

public class UnselectFeatureTask extends AsyncTask< Void, Void, Boolean >
{
    private final String LOG_TAG = UnselectFeatureTask.class.getSimpleName();

    private Context mContext;

    private Integer mFeatureId;

    private TaskListener mTaskListener;

    /**
     * Written by doInBackground on the worker thread or by onCancelled, and read by the delayed
     * runnable on the UI thread.
     */
    private boolean mFinished = false;

    private AlertDialog mDialog;

    public UnselectFeatureTask( Context context, Integer featureId )
    {
        super();
        mContext = context;
        mFeatureId = featureId;
    }

    public void setTaskListener( TaskListener taskListener )
    {
        mTaskListener = taskListener;
    }


    @Override
    protected Boolean doInBackground( Void... unused )
    {
        getPlayerKey().unselectFeature( mFeatureId );

        mFinished = true;
        return true;
    }

    @Override
    protected void onPreExecute()
    {
        String feature = ResourceUtils.getString( "feature" );

        AlertDialog.Builder builder = new AlertDialog.Builder( mContext );
        builder.setTitle( R.string.dialog_please_wait );
        builder.setMessage( ResourceUtils.getString( "status_unselecting_feature", feature.toLowerCase() ) );

        mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside( false );

        // onPreExecute runs on the UI thread, so this Handler posts the delayed show to the main
        // looper.
        final Handler handler = new Handler();
        handler.postDelayed( new Runnable()
        {
            @Override
            public void run()
            {
                // Example: with a 500 ms delay and a 200 ms unselect, mFinished is already true
                // when this runs, so the dialog never appears. Skipping it also avoids showing a
                // dialog after onResult has dismissed it.
                if ( !mFinished && !isCancelled() ) {
                    mDialog.show();
                }
            }
        }, LucidPlayerConfig.taskProgressDialogDelay() );
    }

    @Override
    protected void onPostExecute( Boolean result )
    {
        L.d( LOG_TAG, "onPostExecute..." );
        onResult( result );

        if ( Analytics.enabled() ) {
            Bundle bundle = new Bundle();
            bundle.putInt( Analytics.Params.ITEM_ID, mFeatureId );
            // The feature name is added only for positive ids; the id itself is always logged.
            if ( mFeatureId > 0 ) bundle.putString( Analytics.Params.ITEM_NAME, NameUtils.getFeatureName( mFeatureId ) );
            LucidPlayer.getInstance().getAnalytics().logEvent( Analytics.Events.UNSELECT_FEATURE, bundle );
        }
    }

    @Override
    protected void onCancelled( Boolean result )
    {
        L.d( LOG_TAG, "onCancelled..." );
        // Set here too, so a cancelled task does not open the dialog afterwards.
        mFinished = true;
        onResult( result );
    }


    private void onResult( Boolean result )
    {
        L.d( LOG_TAG, "onResult, result: " + result );

        // The dialog may never have been shown, so it is dismissed only when visible.
        if ( mDialog != null && mDialog.isShowing() ) {
            mDialog.dismiss();
        }

        if ( null != mTaskListener ) {
            mTaskListener.onTaskResult( result );
        }
    }

    private PlayerKey getPlayerKey()
    {
        return LucidPlayer.getInstance().getPlayerKey();
    }
}
