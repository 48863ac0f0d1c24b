/*
 * Renders a drawer row with a name in text1 and a count string in text2, both changeable after
 * construction; the row is inflated from drawer_list_view_row only when no recycled row is given.
 */
package com.belbeza.lucid.mobile.app.drawer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbeza.lucid.mobile.R;

public class ViewDrawerItem implements DrawerItem {

    /**
     * Index fixed at construction and exposed through getViewIndex; it is never shown in the row.
     */
    private final int mViewIndex;
    private String name;
    private String count;

    public ViewDrawerItem(int viewIndex, String name, String count) {
        mViewIndex = viewIndex;
        this.name = name;
        this.count = count;
    }

    public int getViewIndex() {
        return mViewIndex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.drawer_list_view_row, parent, false);
        }

        TextView name = (TextView) view.findViewById(R.id.text1);
        TextView count = (TextView) view.findViewById(R.id.text2);

        // Both fields are set on every bind because a recycled row carries the previous item's
        // values; a null count shows an empty field.
        name.setText(getName());
        count.setText(getCount());

        return view;
    }

    @Override
    public int getViewType() {
        return DrawerItemType.VIEW_TYPE;
    }

}
