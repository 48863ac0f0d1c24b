/*
 * Adapts a list of DrawerItem objects to a ListView, handing each item the adapter's inflater and
 * asking the item for its row view and type code.
 */
package com.belbeza.lucid.mobile.app.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

public class DrawerListAdapter extends ArrayAdapter<DrawerItem> {

    private LayoutInflater mInflater;

    public DrawerListAdapter(Context context) {
        super(context, 0);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItem(position).getView(mInflater, convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        // ListView recycles rows per type, so every value returned by getViewType must lie between
        // 0 and COUNT minus one.
        return DrawerItemType.COUNT;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header and spacer rows cannot be selected; every other type, including divider rows,
        // can.
        switch (getItemViewType(position)) {
            case DrawerItemType.HEADER_TYPE:
            case DrawerItemType.SPACER_TYPE:
                return false;
            default:
        }
        return true;
    }

}
