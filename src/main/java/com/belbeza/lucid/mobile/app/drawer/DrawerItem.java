package com.belbeza.lucid.mobile.app.drawer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row of the navigation drawer; each implementation inflates its own layout and reports a view
 * type.
 */
public interface DrawerItem {

    /**
     * Get the row view to display in the navigation drawer.
     * @param inflater layout inflater
     * @param convertView view to reuse
     * @param parent parent view
     * @return the view to display
     */
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent);

    /**
     * Get the view type of the row.
     * @return view type
     */
    public int getViewType();

}
