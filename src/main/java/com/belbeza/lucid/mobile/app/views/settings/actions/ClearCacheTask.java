package com.belbeza.lucid.mobile.app.views.settings.actions;

import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.belbeza.lucid.mobile.LucidPlayer;

/**
 * Clears Glide's memory cache on the main thread, as Glide requires, then its disk cache off it;
 * always reports true.
 */
public class ClearCacheTask extends AsyncTask<Void, Void, Boolean> {

    public ClearCacheTask() {

    }

    public static void execute() {
        // pass an explicit array so the instance execute(Params...) is called, not this static method
        new ClearCacheTask().execute(new Void[0]);
    }

    @Override
    protected void onPreExecute() {
        Glide.get(LucidPlayer.getContext()).clearMemory();
    }

    @Override
    protected Boolean doInBackground(final Void... params) {
        Glide glideInstance = Glide.get(LucidPlayer.getContext());
        // Glide requires clearDiskCache to run on a background thread, which is why this sits in
        // doInBackground.
        glideInstance.clearDiskCache();
        return true;
    }
}
