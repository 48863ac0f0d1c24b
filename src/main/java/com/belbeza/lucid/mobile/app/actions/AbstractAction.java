/*
 * Base for one-shot UI actions. execute returns at once when isEnabled is false; otherwise it
 * wraps the subclass hooks in a new AsyncTask. doPreExecute and doPostExecute run on the main
 * thread around doExecute, which runs on a background thread. Each call builds and starts a fresh
 * task, so the same action object can be executed again.
 */
package com.belbeza.lucid.mobile.app.actions;

import android.content.Context;
import android.os.AsyncTask;

public abstract class AbstractAction<Result> {

    protected final Context mContext;

    public AbstractAction(Context context) {
        mContext = context;
    }

    public final void execute() {
        if (!isEnabled()) {
            return;
        }

        AsyncTask<Void, Void, Result> task = new AsyncTask<Void, Void, Result>() {
            @Override
            protected Result doInBackground(Void... params) {
                return doExecute();
            }

            @Override
            protected void onPreExecute() {
                AbstractAction.this.doPreExecute();
            }

            @Override
            protected void onPostExecute(Result result) {
                AbstractAction.this.doPostExecute(result);
            }

            @Override
            protected void onCancelled(Result result) {
                AbstractAction.this.doCancelled(result);
            }
        };

        // AsyncTask.execute uses the default serial executor, so actions started this way run one
        // after another rather than in parallel.
        task.execute();
    }

    protected boolean isEnabled() {
        return true;
    }

    protected abstract Result doExecute();

    protected void doPreExecute() {

    }

    protected void doPostExecute(Result result) {

    }

    protected void doCancelled(Result result) {

    }

}
