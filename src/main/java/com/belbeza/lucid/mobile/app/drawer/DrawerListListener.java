package com.belbeza.lucid.mobile.app.drawer;

import android.view.View;
import android.widget.ListView;

/**
 * Receives clicks on enabled drawer rows.
 */
public interface DrawerListListener {

    /**
     * Handle item click from the navigation drawer
     */
    void onDrawerItemClick(ListView parent, View view, int position, long id);

}
