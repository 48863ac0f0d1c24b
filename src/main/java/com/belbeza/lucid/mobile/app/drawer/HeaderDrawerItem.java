/*
 * Renders a section heading row in the drawer, inflating drawer_list_header_row when no row is
 * recycled and writing the current name into text1.
 */
package com.belbeza.lucid.mobile.app.drawer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbeza.lucid.mobile.R;

public class HeaderDrawerItem implements DrawerItem {

    private String mName;

    public HeaderDrawerItem(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.drawer_list_header_row, parent, false);
        }

        TextView text1 = (TextView) view.findViewById(R.id.text1);
        // The name can change through setName, so it is written on every bind; a new name appears
        // once the list binds this row again.
        text1.setText(getName());

        return view;
    }

    @Override
    public int getViewType() {
        return DrawerItemType.HEADER_TYPE;
    }

}
