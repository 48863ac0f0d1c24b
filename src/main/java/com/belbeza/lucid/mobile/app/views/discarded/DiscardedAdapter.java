/*
 * Feeds a RecyclerView with one row per discarded entity ID, or with a single empty-state row once
 * an empty list has been loaded. updateData replaces the ID list and triggers a full rebind. Each
 * entity row looks its entity up in the database while binding, fills in the names and thumbnail,
 * and tags its views with the IDs the click listener reads back. A row tap either goes to the
 * ViewClickListener or, when expansion is on, toggles a single selected position. The selection is
 * refreshed through SELECT and UNSELECT payloads, so only the selection state is redrawn.
 */
package com.belbeza.lucid.mobile.app.views.discarded;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.LucidPlayerConfig;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.database.DatabaseHelper;
import com.belbeza.lucid.mobile.app.listener.ViewClickListener;
import com.belbeza.lucid.mobile.app.ui.recyclerview.SimpleViewHolder;
import com.belbeza.lucid.mobile.app.utils.MediaUtils;
import com.belbeza.lucid.mobile.app.utils.SpannableUtils;
import com.belbeza.lucid.mobile.app.views.images.utils.ImageLoader;
import com.belbeza.lucid.mobile.core.model.Entity;
import com.belbeza.lucid.mobile.core.model.ItemType;
import com.belbeza.lucid.mobile.core.utils.StringUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Adapter showing discarded entities, or an empty row when there are none.
 *
 */
public class DiscardedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String LOG_TAG = "DiscardedAdapter";

    /**
     * Payload markers passed to notifyItemChanged; bindEntityViewChange treats either one as a
     * request to update only the selected state.
     */
    private static final int SELECT = 1;
    private static final int UNSELECT = 2;

    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private final int ROW_ENTITY = 0;
    private final int ROW_EMPTY = 1;

    private final Context mContext;
    private final LayoutInflater mInflater;

    private final RequestManager mGlide;
    private final RequestOptions mOptions;

    /**
     * Refilled in place by updateData and never reassigned.
     */
    private List<Integer> mData = new ArrayList<>();

    private ViewClickListener mViewClickListener;

    /**
     * Set only by updateData; it separates a loaded empty list, which shows one empty row, from
     * the initial state, which shows no rows at all.
     */
    private boolean mNoResults = false;
    /**
     * While false, row taps go to the listener and no row is ever marked selected.
     */
    private boolean mCanExpand = false;

    /**
     * Adapter position of the expanded row, or NO_POSITION; reset on every data update because
     * positions refer to the previous list.
     */
    private int mSelectedPosition = RecyclerView.NO_POSITION;

    public DiscardedAdapter(Context context, RequestManager glide) {
        mContext = context;

        // setup layout inflater
        mInflater = LayoutInflater.from(context);

        // setup default request option for centre thumbnails
        mGlide = glide;
        // Every thumbnail request uses this centre-crop option.
        mOptions = new RequestOptions().centerCrop();
    }

    public void setViewClickListener(ViewClickListener listener) {
        mViewClickListener = listener;
    }

    public void clear() {
        // Goes through updateData, so clearing shows the empty row rather than nothing.
        updateData(new ArrayList<Integer>());
    }

    public void updateData(List<Integer> data) {
        // Copies the given IDs into the adapter's own list, so later changes to the caller's list
        // do not reach the adapter.
        mData.clear();
        mData.addAll(data);

        // determine no results flag
        mNoResults = (getDataCount() == 0);

        // reset selected position
        mSelectedPosition = RecyclerView.NO_POSITION;

        // update data set
        notifyDataSetChanged();
    }

    public int getDataCount() {
        if (mData != null) {
            return mData.size();
        }

        return 0;
    }

    /**
     * Returns null for any position outside the list, e.g. -1 or a position equal to the count.
     */
    public Integer getDataItem(int position) {
        if (position >= 0 && position < getDataCount()) {
            return mData.get(position);
        }

        return null;
    }

    @Override
    public int getItemCount() {
        // Example: three IDs give 3 rows; an empty list after updateData gives 1 empty row; before
        // any update mNoResults is false, so the count is 0.
        int count = 0;

        if (!mData.isEmpty()) {
            count += getDataCount();
        } else if (mNoResults) {
            count++;
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below the data count are entity rows; otherwise position 0 is the empty row
        // when mNoResults is set, and any other position throws.
        if (position < getDataCount()) {
            return ROW_ENTITY;
        } else if (mNoResults) {
            return ROW_EMPTY;
        }

        // if reached here no view
        throw new IllegalArgumentException();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Empty rows have nothing to bind, so only entity rows are handled.
        int viewType = getItemViewType(position);

        switch (viewType) {
            case ROW_ENTITY: {
                bindEntityViewHolder((EntityViewHolder) holder, position);
                break;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Entity holders go through the payload check; the empty-row holder gets the plain bind,
        // which does nothing for it.
        if (holder instanceof EntityViewHolder) {
            bindEntityViewChange((EntityViewHolder) holder, position, payloads);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ROW_ENTITY:
                return createEntityViewHolder(parent, R.layout.discarded_list_item_row);
            case ROW_EMPTY:
                return createSimpleViewHolder(parent, R.layout.discarded_list_empty_row);
            default:
                throw new IllegalArgumentException();
        }
    }

    private void bindEntityViewChange(EntityViewHolder holder, int position, List<Object> payloads) {
        // determine if view is marked as selected
        boolean selected = (mCanExpand && position == mSelectedPosition);

        // A selection payload only toggles the selected state without reloading the entity; any
        // other payload list, including the empty one from a plain change notification, triggers a
        // full bind.
        if (payloads.contains(SELECT) || payloads.contains(UNSELECT)) {
            // only update selection state
            setSelected(holder, position, selected);
        } else {
            // update view
            onBindViewHolder(holder, position);
        }
    }

    private void bindEntityViewHolder(EntityViewHolder holder, int position) {
        // fetch entity data
        Integer itemId = getDataItem(position);

        // determine if view is marked as selected
        boolean selected = (mCanExpand && position == mSelectedPosition);

        // Looked up on every bind, so a row shows the current database record; a failed lookup
        // yields null.
        Entity entity = getEntity(itemId);

        // fail-fast if entity not found
        if (entity == null) {
            // A missing or unreadable entity leaves a blank, unselected row instead of stale
            // content from the recycled holder.
            Timber.w("null entity at position: %d", position);

            holder.clear();

            setSelected(holder, position, false);

            return; // unable to bind
        }

        // store metadata
        holder.itemLayout.setTag(entity.getId());

        // The row tag set above is the ID that DiscardedActivity reads on a row tap; the name and
        // the other name are italicised separately, each according to its own configuration flag.
        if (LucidPlayerConfig.italiciseNames()) {
            holder.name.setText(SpannableUtils.getItalicisedName(entity.getName()));
        } else {
            holder.name.setText(entity.getName());
        }

        // A blank other name hides its view instead of leaving an empty line.
        if (StringUtils.isNotBlank(entity.getOtherName())) {
            if (LucidPlayerConfig.italiciseOtherNames()) {
                holder.otherName.setText(SpannableUtils.getItalicisedName(entity.getOtherName()));
            } else {
                holder.otherName.setText(entity.getOtherName());
            }

            holder.otherName.setVisibility(View.VISIBLE);
        } else {
            holder.otherName.setVisibility(View.GONE);
        }

        // display thumbnail if the entity has one
        if (entity.getHasThumbnail()) {
            // The type and ID tags set below are what DiscardedActivity.onViewClicked reads when
            // the thumbnail is tapped.
            String thumbnailPath = MediaUtils.getThumbPath(entity.getThumbnailPath());

            ImageLoader.loadThumbnail(mGlide, holder.thumbnail, thumbnailPath, mOptions);

            // store thumbnail click metadata
            holder.thumbnail.setTag(R.id.item_type, ItemType.ENTITY);
            holder.thumbnail.setTag(R.id.item_id, entity.getId());

            // display thumbnail layout
            holder.thumbLayout.setVisibility(View.VISIBLE);
        } else {
            // clear any image on view (recycled)
            ImageLoader.clearImage(mGlide, holder.thumbnail);

            // hide thumbnail layout
            holder.thumbLayout.setVisibility(View.GONE);
        }

        // clear and hide discarded layout
        holder.discardedLayout.removeAllViews();
        // Child views left in this layout by an earlier bind of the recycled holder are removed.
        holder.discardedLayout.setVisibility(View.GONE);

        // update item selection state
        setSelected(holder, position, selected);
    }

    private SimpleViewHolder createSimpleViewHolder(ViewGroup parent, int layoutId) {
        View view = mInflater.inflate(layoutId, parent, false);

        return new SimpleViewHolder(view);
    }

    private EntityViewHolder createEntityViewHolder(ViewGroup parent, int layoutId) {
        View view = mInflater.inflate(layoutId, parent, false);
        // Listeners are attached once per holder, so the handlers read the position at tap time
        // through getAdapterPosition rather than holding a bind-time position.
        final EntityViewHolder holder = new EntityViewHolder(view);

        // handle entity item click
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // determine if selection currently enabled for adapter
                if (!mCanExpand) {
                    // default click behaviour - delegate to listener if available and return
                    if (mViewClickListener != null) {
                        mViewClickListener.onViewClicked(view);
                    }

                    return;
                }

                // define previous selection position (if any)
                int previousSelectionPosition = mSelectedPosition;

                // determine position of item currently being viewed
                int adapterPosition = holder.getAdapterPosition();

                // ignore if item has no position
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    // NO_POSITION means the holder has no current adapter position, so the tap is
                    // dropped.
                    return;
                }

                // unselect previous selected position
                if (previousSelectionPosition != RecyclerView.NO_POSITION) {
                    // Example: with row 2 selected, tapping row 5 sends UNSELECT to row 2, stores
                    // 5 and sends SELECT to row 5; tapping row 5 again sends UNSELECT to row 5 and
                    // clears the selection.
                    notifyItemChanged(previousSelectionPosition, UNSELECT);
                }

                // if tap on same item, then collapse, otherwise expand on this item
                if (previousSelectionPosition != adapterPosition) {
                    mSelectedPosition = adapterPosition;

                    notifyItemChanged(adapterPosition, SELECT);
                } else {
                    mSelectedPosition = RecyclerView.NO_POSITION;
                }
            }
        });

        // setup thumbnail click listener
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // delegate to listener if available
                if (mViewClickListener != null) {
                    // Thumbnail taps ignore mCanExpand and go to the listener whenever one is set.
                    mViewClickListener.onViewClicked(view);
                }
            }
        });

        return holder;
    }

    private void setSelected(EntityViewHolder holder, int position, boolean selected) {
        Timber.d("setSelected, position: %d, selected: %b", position, selected);

        if (selected) {
            holder.itemLayout.setSelected(true);
        } else {
            holder.itemLayout.setSelected(false);
        }
    }

    private Entity getEntity(int itemId) {
        Entity entity = null;

        try {
            // A SQLException is logged and swallowed, so callers get null just as for an entity
            // that does not exist.
            entity = getHelper().getEntityDao().getEntity(itemId);
        } catch (SQLException e) {
            Timber.e(e, "Exception: %s", e.getMessage());
        }

        return entity;
    }

    private static DatabaseHelper getHelper() {
        return LucidPlayer.getInstance().getDatabaseHelper();
    }

    /**
     * Holds one entity row's views, bound in the constructor; clear() blanks them when no entity
     * can be bound.
     */
    static class EntityViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_layout)
        ViewGroup itemLayout;

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.other_name)
        TextView otherName;

        @BindView(R.id.thumb_layout)
        ViewGroup thumbLayout;

        @BindView(R.id.thumbnail)
        ImageView thumbnail;

        @BindView(R.id.discarded_layout)
        ViewGroup discardedLayout;

        public EntityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Does nothing; all binding happens in bindEntityViewHolder.
         */
        public void bindView(int position, Entity entity) {
            // no data to bind
        }

        public void clear() {
            // clear any view metadata
            itemLayout.setTag(null);

            // reset entity name fields
            name.setText("");

            otherName.setText("");
            otherName.setVisibility(View.GONE);

            // clear any thumbnail metadata and hide if set
            thumbLayout.setTag(null);
            thumbLayout.setVisibility(View.GONE);

            thumbnail.setImageDrawable(null);

            // hide discarded layout
            discardedLayout.setVisibility(View.GONE);
        }

    }

}
