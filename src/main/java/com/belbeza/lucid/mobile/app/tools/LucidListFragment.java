/*
 * List fragment base where all three accessors go through the host activity. They are valid only
 * while attached to a LucidActivity.
 */
package com.belbeza.lucid.mobile.app.tools;

import android.support.v4.app.ListFragment;

import com.belbeza.lucid.mobile.app.database.DatabaseHelper;
import com.belbeza.lucid.mobile.core.PlayerKey;

public class LucidListFragment extends ListFragment
{

    public LucidActivity getLucidActivity()
    {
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
