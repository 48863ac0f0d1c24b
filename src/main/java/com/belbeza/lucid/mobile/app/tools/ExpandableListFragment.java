package com.belbeza.lucid.mobile.app.tools;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * A fragment showing an ExpandableListView, found by android.R.id.list in the view that
 * onCreateView returns, the way ListFragment shows a ListView. Group and child clicks and long
 * clicks on a group are handed to the overridable callbacks below.
 */
public class ExpandableListFragment extends Fragment implements
        ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener,
        AdapterView.OnItemLongClickListener {

    private ExpandableListView mList;
    private ExpandableListAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is built in code with the id android.R.id.list, so a subclass that inflates its
        // own layout must give its list that id.
        ExpandableListView list = new ExpandableListView(getActivity());
        list.setId(android.R.id.list);
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mList = (ExpandableListView) view.findViewById(android.R.id.list);
        // The empty view is optional. A layout without android.R.id.empty just shows an empty
        // list.
        View emptyView = view.findViewById(android.R.id.empty);
        if (emptyView != null) {
            mList.setEmptyView(emptyView);
        }
        mList.setOnGroupClickListener(this);
        mList.setOnChildClickListener(this);
        mList.setOnItemLongClickListener(this);
        // An adapter set before the view existed is kept in mAdapter and attached here.
        if (mAdapter != null) {
            mList.setAdapter(mAdapter);
        }
    }

    @Override
    public void onDestroyView() {
        // Drops the reference so the destroyed view is not held. mAdapter is kept for the next
        // view.
        mList = null;
        super.onDestroyView();
    }

    /**
     * Null outside the span from onViewCreated to onDestroyView.
     */
    public ExpandableListView getListView() {
        return mList;
    }

    public void setListAdapter(ExpandableListAdapter adapter) {
        mAdapter = adapter;
        // Before onViewCreated or after onDestroyView, the adapter is only stored.
        if (mList != null) {
            mList.setAdapter(adapter);
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return onGroupItemClick(parent, v, groupPosition, id);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return onChildItemClick(parent, v, groupPosition, childPosition, id);
    }

    /**
     * Only a long click on a group is handed on; returning false lets a context menu show.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // position is a flat list position. It is turned into a packed group or child position.
        long packed = mList.getExpandableListPosition(position);
        if (ExpandableListView.getPackedPositionType(packed) == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
            return onGroupLongItemClick(mList, view, ExpandableListView.getPackedPositionGroup(packed), id);
        }
        return false;
    }

    /**
     * Returns true when the click is handled, which stops the group expanding.
     */
    public boolean onGroupItemClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }

    public boolean onChildItemClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return false;
    }

    public boolean onGroupLongItemClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }
}
