package com.belbeza.lucid.mobile.app.logging;

import android.util.Log;

import timber.log.Timber;

/**
 * Timber tree for release builds; drops logs below a set priority.
 */
public class ReleaseTree extends Timber.Tree {

    private final int mLogPriority;


    public ReleaseTree() {
        // By default only warnings, errors and asserts are logged.
        this( Log.WARN );
    }

    public ReleaseTree(int logPriority) {
        this.mLogPriority = logPriority;
    }

    /**
     * Intercept all logs with a priority level greater than or equal to this tree's logPriority level.
     */
    @Override
    protected boolean isLoggable( String tag, int priority ) {

        return priority >= mLogPriority;
    }

    @Override
    protected void log( int priority, String tag, String message, Throwable t ) {

        // Assert-level messages go to Log.wtf; the throwable is not logged separately.
        if ( priority == Log.ASSERT ) {
            Log.wtf( tag, message );
        } else {
            Log.println( priority, tag, message );
        }
    }
}
