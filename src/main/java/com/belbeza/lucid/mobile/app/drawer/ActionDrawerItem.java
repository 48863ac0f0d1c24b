/*
 * Builds a navigation-drawer row with an icon and a label, inflating drawer_list_action_row only
 * when no recycled row is supplied. The label is a runtime string set with setText, or else the
 * string resource given at construction.
 */
package com.belbeza.lucid.mobile.app.drawer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.core.utils.StringUtils;

public class ActionDrawerItem implements DrawerItem {

    private final String mName;
    private final int mIconId;
    private final int mTextId;
    /**
     * Optional label override. It is null until setText is called, and it replaces the resource
     * label only when StringUtils.isNotEmpty accepts it.
     */
    private String text;

    public ActionDrawerItem(String name, int iconId, int textId) {
        mName = name;
        mIconId = iconId;
        mTextId = textId;
    }

    public String getName() {
        return mName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.drawer_list_action_row, parent, false);
        }

        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        TextView text1 = (TextView) view.findViewById(R.id.text1);
        icon.setImageResource(mIconId);

        // The label is set on every call because a recycled row may still show another item's
        // label; for example, after setText("") the row shows mTextId.
        if (StringUtils.isNotEmpty(text)) {
            text1.setText(text);
        } else {
            text1.setText(mTextId);
        }

        return view;
    }

    @Override
    public int getViewType() {
        return DrawerItemType.ACTION_TYPE;
    }

}
