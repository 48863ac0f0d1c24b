/*
 * Supplies the fixed divider row of the drawer list: it inflates drawer_list_divider_row once and
 * returns a recycled row unchanged, since the row holds no per-item data.
 */
package com.belbeza.lucid.mobile.app.drawer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belbeza.lucid.mobile.R;

public class DividerDrawerItem implements DrawerItem {

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.drawer_list_divider_row, parent, false);
        }
        return view;
    }

    @Override
    public int getViewType() {
        return DrawerItemType.DIVIDER_TYPE;
    }

}
