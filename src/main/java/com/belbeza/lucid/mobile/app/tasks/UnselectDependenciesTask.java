/*
 * Starting from one state, walks positive dependency links and unselects whatever currently
 * selected items depend on it, on a background thread. addSelectedFeatures queues the selected
 * features linked to a state, and the loop in doInBackground drains that queue. A type 1 feature
 * has its selected states unselected, and each of those states queues its own dependents, so the
 * walk spreads outward. A type 2 feature is unselected directly. App events stay disabled for the
 * whole walk, and the listener receives the result on the UI thread through onResult.
 */
package com.belbeza.lucid.mobile.app.tasks;

import android.os.AsyncTask;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.app.database.DatabaseHelper;
import com.belbeza.lucid.mobile.app.listener.TaskListener;
import com.belbeza.lucid.mobile.core.PlayerKey;
import com.belbeza.lucid.mobile.core.event.AppEventManager;
import com.belbeza.lucid.mobile.core.model.DependencyScore;
import com.belbeza.lucid.mobile.core.utils.L;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UnselectDependenciesTask extends AsyncTask< Void, Void, Boolean >
{
    private final String LOG_TAG = UnselectDependenciesTask.class.getSimpleName();

    /**
     * The state whose dependents are walked; the task never unselects this state itself.
     */
    private int mStateId;

    /**
     * Work queue of selected feature ids still to process; it grows while the loop drains it.
     */
    private List< Integer > mFeatureIds;

    private TaskListener mTaskListener;

    public UnselectDependenciesTask( int stateId )
    {
        super();
        mStateId = stateId;
        mFeatureIds = new ArrayList<>();
    }

    public void setTaskListener( TaskListener taskListener )
    {
        mTaskListener = taskListener;
    }


    @Override
    protected Boolean doInBackground( Void... unused )
    {
        try {
            // Re-enabled in the finally block, so events come back on even if an unchecked
            // exception escapes the walk.
            AppEventManager.instance().disableEvents();
            addSelectedFeatures( mStateId );
            // remove(0) makes this a FIFO queue. Example: state 5 links to selected features 10
            // and 11, giving [10, 11]; if 10 is type 1 with selected state 7, the features linked
            // to 7 are appended after 11.
            while ( mFeatureIds.size() > 0 ) {
                int featureId = mFeatureIds.remove( 0 );
                // A SQL failure yields type 0, which matches neither branch, so that feature is
                // dropped without change.
                byte featureType = getFeatureType( featureId );

                // type 1: unselect the feature's selected states, type 2: unselect the feature itself
                if ( 1 == featureType ) {
                    List< Integer > stateIds = getStateIds( featureId );
                    for ( int stateId : stateIds ) {
                        // Only selected states are followed, and the state's dependents are queued
                        // before the state is unselected.
                        if ( getPlayerKey().isStateSelected( stateId ) ) {
                            addSelectedFeatures( stateId );
                            getPlayerKey().unselectState( stateId );
                        }
                    }
                } else if ( 2 == featureType ) {
                    getPlayerKey().unselectFeature( featureId );
                }
            }

            return true;
        } finally {
            AppEventManager.instance().enableEvents();
        }

    }

    @Override
    protected void onPostExecute( Boolean result )
    {
        L.d( LOG_TAG, "onPostExecute..." );
        onResult( result );
    }

    @Override
    protected void onCancelled( Boolean result )
    {
        L.d( LOG_TAG, "onCancelled..." );
        onResult( result );
    }


    /**
     * Shared by the completion and cancellation paths; with no listener set, the result is only
     * logged.
     */
    private void onResult( Boolean result )
    {
        L.d( LOG_TAG, "onResult, result: " + result );

        if ( null != mTaskListener ) {
            mTaskListener.onTaskResult( result );
        }
    }


    private void addSelectedFeatures( int primaryStateId )
    {
        // Only positive dependencies are followed; any SQL failure yields an empty list and the
        // branch simply ends.
        List< Integer > featureIds = getFeatureIds( primaryStateId, DependencyScore.DependencyScoreValue.POSITIVE );
        for ( int featureId : featureIds ) {
            if ( getPlayerKey().isFeatureSelected( featureId ) ) {
                mFeatureIds.add( featureId );
            }
        }
    }

    private List< Integer > getFeatureIds( int primaryStateId, byte dependencyType )
    {
        try {
            return getHelper().getDependencyScoreDao().getFeatureIds( primaryStateId, dependencyType );
        } catch ( SQLException ignored ) {
            return new ArrayList<>();
        }
    }

    private byte getFeatureType( int featureId )
    {
        try {
            return getHelper().getFeatureDao().getFeatureType( featureId );
        } catch ( SQLException ignored ) {
            return 0;
        }
    }

    /**
     * An empty list on failure means no states of that feature are visited.
     */
    private List< Integer > getStateIds( int featureId )
    {
        try {
            return getHelper().getStateDao().getStateIdsForFeature( featureId );
        } catch ( SQLException ignored ) {
            return new ArrayList<>();
        }
    }

    /**
     * Looked up from the application singleton on every call rather than cached.
     */
    private PlayerKey getPlayerKey()
    {
        return LucidPlayer.getInstance().getPlayerKey();
    }

    private DatabaseHelper getHelper()
    {
        return LucidPlayer.getInstance().getDatabaseHelper();
    }
}
