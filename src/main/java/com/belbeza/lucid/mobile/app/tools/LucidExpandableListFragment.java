/*
 * Expandable list fragment that reaches app services through its hosting LucidActivity, so every
 * accessor needs the fragment to be attached.
 */
package com.belbeza.lucid.mobile.app.tools;

import android.content.Context;

import com.belbeza.lucid.mobile.app.database.DatabaseHelper;
import com.belbeza.lucid.mobile.core.PlayerKey;

public class LucidExpandableListFragment extends ExpandableListFragment
{

    public Context getApplicationContext()
    {
        // getActivity() returns null while detached, which makes this throw.
        return getActivity().getApplicationContext();
    }

    public LucidActivity getLucidActivity()
    {
        // The cast fails if the host activity is not a LucidActivity.
        return (LucidActivity) getActivity();
    }

    public DatabaseHelper getHelper()
    {
        return getLucidActivity().getHelper();
    }

    public PlayerKey getPlayerKey()
    {
        return getLucidActivity().getPlayerKey();
    }
}
