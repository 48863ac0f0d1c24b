/*
 * Base activity giving subclasses the LucidPlayer application together with its player key and
 * database helper. It also records whether onCreate and onDestroy have run.
 */
package com.belbeza.lucid.mobile.app.tools;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.app.database.DatabaseHelper;
import com.belbeza.lucid.mobile.core.PlayerKey;

public abstract class LucidActivity extends AppCompatActivity
{
    private boolean created;

    private boolean destroyed;

    public LucidPlayer getLucidApplication()
    {
        // The cast throws ClassCastException unless the app's application class is LucidPlayer.
        return (LucidPlayer) getApplication();
    }

    public PlayerKey getPlayerKey()
    {
        return getLucidApplication().getPlayerKey();
    }

    /**
     * Static and read from the application singleton, so it needs no activity instance.
     */
    protected static DatabaseHelper getHelper()
    {
        return LucidPlayer.getInstance().getDatabaseHelper();
    }


    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        created = true;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        destroyed = true;
    }
}
