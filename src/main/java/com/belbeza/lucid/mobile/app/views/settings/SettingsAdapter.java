/*
 * Feeds a RecyclerView with settings rows of three kinds (header, action, toggle), choosing a
 * layout and holder from each item's own view type. update replaces the list and redraws
 * everything. onCreateViewHolder inflates a row and wires click handling, and onBindViewHolder
 * copies name, hint, value and key into the views. Action containers and toggles carry the item's
 * key as a tag under settings_key and forward clicks to one shared listener, so the listener can
 * tell the setting from the clicked view's tag.
 */
package com.belbeza.lucid.mobile.app.views.settings;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.listener.ViewClickListener;
import com.belbeza.lucid.mobile.app.views.settings.model.ActionItem;
import com.belbeza.lucid.mobile.app.views.settings.model.HeaderItem;
import com.belbeza.lucid.mobile.app.views.settings.model.SettingsItem;
import com.belbeza.lucid.mobile.app.views.settings.model.ToggleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter providing 3 different view types for the settings list: header, action item and toggle item. Specific
 * behavior is loaded according to the item's view type.
 */
public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mInflater;
    private final Context mContext;

    /**
     * Adapter-owned copy of the rows; update copies into it rather than keeping the caller's list,
     * so later changes to that list are not shown.
     */
    private List<SettingsItem> mData = new ArrayList<>();
    /**
     * May be null or replaced at any time. Click handlers read it when the click happens, so
     * holders created before setViewClickListener still reach the new listener.
     */
    private ViewClickListener mViewClickListener;


    public SettingsAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }


    public void setViewClickListener(ViewClickListener listener) {
        this.mViewClickListener = listener;
    }


    /**
     * Replaces all rows, so an empty list leaves zero items. notifyDataSetChanged makes the
     * RecyclerView rebind every visible row.
     */
    public void update(@NonNull List<SettingsItem> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        int count = 0;
        if (mData != null) {
            count = mData.size();
        }
        return count;
    }


    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions throw; for example, position 3 with three items (0..2) throws.
        if (position < 0 || position >= getItemCount()) {
            throw new IllegalArgumentException();
        }

        SettingsItem item = mData.get(position);
        // The item decides its own type, which must be one of SettingsItem's three constants for
        // onCreateViewHolder to accept it.
        return item.getViewType();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any type other than SettingsItem's three throws.
        switch (viewType) {
            case SettingsItem.HEADER_TYPE:
                holder = createHeaderViewHolder(parent, viewType);
                break;
            case SettingsItem.ACTION_TYPE:
                holder = createActionViewHolder(parent, viewType);
                break;
            case SettingsItem.TOGGLE_TYPE:
                holder = createToggleViewHolder(parent, viewType);
                break;
            default:
                throw new IllegalArgumentException();
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder was created for this same type, so each cast below matches the holder class
        // chosen in onCreateViewHolder.
        switch (getItemViewType(position)) {
            case SettingsItem.HEADER_TYPE:
                bindHeaderViewHolder((HeaderViewHolder) holder, position);
                break;
            case SettingsItem.ACTION_TYPE:
                bindActionViewHolder((ActionViewHolder) holder, position);
                break;
            case SettingsItem.TOGGLE_TYPE:
                bindToggleViewHolder((ToggleViewHolder) holder, position);
                break;
        }
    }


    /**
     * Tags the container with the item's key so the click listener can tell which action was
     * tapped, then fills in name and hint.
     */
    private void bindActionViewHolder(@NonNull ActionViewHolder holder, int position) {
        SettingsItem item = mData.get(position);
        if (item.getViewType() != SettingsItem.ACTION_TYPE) {
            // requested view holder type does not match this data item
            return;
        }

        final ActionItem actionItem = (ActionItem) item;
        holder.container.setTag(R.id.settings_key, actionItem.getKey());
        holder.textView1.setText(actionItem.getName());
        holder.textView2.setText(actionItem.getHint());
    }


    private void bindHeaderViewHolder(@NonNull HeaderViewHolder holder, int position) {
        SettingsItem item = mData.get(position);
        if (item.getViewType() != SettingsItem.HEADER_TYPE) {
            // requested view holder type does not match this data item
            return;
        }

        HeaderItem headerItem = (HeaderItem) item;
        holder.textView.setText(headerItem.getName());
    }


    /**
     * Besides the texts, sets the switch's checked state from the stored value and tags the switch
     * itself with the key, not the row, because clicks are listened for on the switch.
     */
    private void bindToggleViewHolder(@NonNull ToggleViewHolder holder, int position) {
        SettingsItem item = mData.get(position);
        if (item.getViewType() != SettingsItem.TOGGLE_TYPE) {
            // requested view holder type does not match this data item
            return;
        }

        final ToggleItem toggleItem = (ToggleItem) item;
        holder.textView1.setText(toggleItem.getName());
        holder.textView2.setText(toggleItem.getHint());
        holder.toggle.setTag(R.id.settings_key, toggleItem.getKey());
        // Rebinding a recycled holder overwrites the previous row's checked state here.
        holder.toggle.setChecked(toggleItem.getValue());
    }


    @NonNull
    private HeaderViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false: the RecyclerView attaches the row itself, while parent
        // still supplies the layout params.
        final View view = mInflater.inflate(R.layout.settings_list_header_item, parent, false);
        HeaderViewHolder holder = new HeaderViewHolder(view);
        // no event handling needed in this implementation
        return holder;
    }


    @NonNull
    private ActionViewHolder createActionViewHolder(ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(R.layout.settings_list_action_item, parent, false);
        ActionViewHolder holder = new ActionViewHolder(view);
        // The listener is attached once per holder, not per bind. The container's tag, refreshed
        // on each bind, tells which item the row now shows.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mViewClickListener != null) {
                    mViewClickListener.onViewClicked(view);
                }
            }
        });
        return holder;
    }


    @NonNull
    private ToggleViewHolder createToggleViewHolder(ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(R.layout.settings_list_toggle_item, parent, false);
        ToggleViewHolder holder = new ToggleViewHolder(view);
        // The listener receives the switch view, whose tag holds the item's key. By the time
        // onClick runs, the Switch has already toggled its checked state.
        holder.toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mViewClickListener != null) {
                    mViewClickListener.onViewClicked(view);
                }
            }
        });
        return holder;
    }


    /**
     * Holds the view of a header item, which shows its name in a TextView.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_view)
        TextView textView;

        public HeaderViewHolder(View v) {
            super(v);
            // ButterKnife.bind fills the annotated fields from v, so they are set as soon as the
            // constructor returns.
            ButterKnife.bind(this, v);
        }
    }


    /**
     * Holds an action row: the clickable container plus the name and hint text views.
     */
    public static class ActionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container)
        ViewGroup container;

        @BindView(R.id.text_view_1)
        TextView textView1;

        @BindView(R.id.text_view_2)
        TextView textView2;

        public ActionViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }


    /**
     * Holds a toggle row: the name and hint text views plus the Switch that shows and changes the
     * value.
     */
    public static class ToggleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_view_1)
        TextView textView1;

        @BindView(R.id.text_view_2)
        TextView textView2;

        @BindView(R.id.toggle)
        Switch toggle;

        public ToggleViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
