/*
 * Fragment base that exposes the hosting LucidActivity plus the app's database helper and player
 * key.
 */
package com.belbeza.lucid.mobile.app.tools;

import android.support.v4.app.Fragment;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.app.database.DatabaseHelper;
import com.belbeza.lucid.mobile.core.PlayerKey;

public class LucidFragment extends Fragment
{
    public LucidActivity getLucidActivity()
    {
        return (LucidActivity) getActivity();
    }

    /**
     * Static, and read from the application singleton, so it works without an attached activity,
     * unlike getLucidActivity.
     */
    public static DatabaseHelper getHelper()
    {
        return LucidPlayer.getInstance().getDatabaseHelper();
    }

    public static PlayerKey getPlayerKey()
    {
        return LucidPlayer.getInstance().getPlayerKey();
    }

}
