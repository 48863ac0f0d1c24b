package com.belbeza.lucid.mobile.app.views.entities;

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
import com.belbeza.lucid.mobile.core.utils.StringUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Shows discarded entity ids, one row each, or a single empty row once an update has produced no
 * results.
 */
public class EntitiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String LOG_TAG = "EntitiesAdapter";

    private final Context mContext;
    private final RequestManager mGlide;
    private final LayoutInflater mInflater;
    private final RequestOptions mOptions;

    private ViewClickListener mViewClickListener;

    private final int ROW_ENTITY = 0;
    private final int ROW_EMPTY  = 1;

    // Data
    private List<Integer> mData = new ArrayList<>();
    /**
     * Stays false until the first updateData call, so before any data arrives the list shows no
     * rows, not even the empty row.
     */
    private boolean mNoResults  = false;

    public EntitiesAdapter(Context context, RequestManager glide) {
        mContext    = context;
        mGlide      = glide;
        mInflater   = LayoutInflater.from(mContext);
        mOptions    = new RequestOptions().centerCrop();
    }

    /**
     * Set view click listener
     * @param listener The listener
     */
    public void setViewClickListener(ViewClickListener listener) {
        mViewClickListener = listener;
    }

    /**
     * Update the adapter data
     * @param data New data to display
     */
    public void updateData(List<Integer> data) {
        // The list is copied into the adapter's own list, so later changes to the caller's list do
        // not reach the adapter.
        mData.clear();
        mData.addAll(data);

        // Set flags
        mNoResults = (getDataCount() == 0);

        // Notify adapter data has changed
        notifyDataSetChanged();
    }

    /**
     * Get the adapter data count
     * @return Adapter data count
     */
    public int getDataCount() {
        return (mData != null) ? mData.size() : 0;
    }

    /**
     * Get the data item at position
     * @return Data item at position
     */
    public Integer getDataItem(int position) {
        // Returns null for an out-of-range position instead of throwing.
        return ((position >= 0) && (position < getDataCount())) ? mData.get(position) : null;
    }

    /** {@inheritDoc}. */
    @Override
    public int getItemCount() {
        int count = 0;

        // Calculate view count (take into account special views if there's no entity data)
        if (!mData.isEmpty()) {
            // With data present, the count is exactly the data size; the empty row is never added
            // alongside entity rows.
            count += getDataCount();
        // No entity data
        } else {
            // No results
            if (mNoResults) {
                // A single placeholder row for "no results"; for example, an update with an empty
                // list gives a count of 1.
                count += 1;
            }
        }
        return count;
    }

    /** {@inheritDoc}. */
    @Override
    public int getItemViewType(int position) {
        // Find view type
        if (position < getDataCount()) {
            return ROW_ENTITY;
        } else if (mNoResults) {
            return ROW_EMPTY;
        }
        // Reached only for a position past the data when mNoResults is false, which getItemCount
        // never reports.
        throw new IllegalArgumentException();
    }

    /** {@inheritDoc}. */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Get view type
        int viewType = getItemViewType(position);
        // The empty row has static content, so only entity rows need binding.
        if (viewType == ROW_ENTITY) {
            bindEntityViewHolder((EntityViewHolder) viewHolder, position);
        }
    }

    /** {@inheritDoc}. */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create view holder
        switch (viewType) {
            case ROW_ENTITY:
                return createEntityViewHolder(parent, viewType);
            case ROW_EMPTY:
                View emptyView = mInflater.inflate(R.layout.discarded_list_empty_row, parent, false);
                return new SimpleViewHolder(emptyView);
            default:
                break;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Bind an entity view holder
     * @param viewHolder The entity view holder
     * @param position The item position
     */
    private void bindEntityViewHolder(EntityViewHolder viewHolder, int position) {
        // Get entity
        int entityId = getDataItem(position);
        // Unboxing getDataItem assumes the position is in range; a null would throw here.
        Entity entity = getEntity(entityId);

        // Ensure entity found
        if (entity == null) {
            // A missing entity or a database error leaves a blank row instead of stale content
            // from a recycled holder.
            Timber.w("Entity not found with id: %d", entityId);
            viewHolder.clear();
            return;
        }

        // Set container tag
        viewHolder.container.setTag(entity.getId());

        // Set name
        if (LucidPlayerConfig.italiciseNames()) {
            viewHolder.name.setText(SpannableUtils.getItalicisedName(entity.getName()));
        } else {
            viewHolder.name.setText(entity.getName());
        }

        // Set other name
        if (StringUtils.isNotBlank(entity.getOtherName())) {
            if (LucidPlayerConfig.italiciseOtherNames()) {
                viewHolder.otherName.setText(SpannableUtils.getItalicisedName(entity.getOtherName()));
            } else {
                viewHolder.otherName.setText(entity.getOtherName());
            }
            viewHolder.otherName.setVisibility(View.VISIBLE);
        } else {
            // Hidden explicitly because holders are recycled and may still show a previous row's
            // other name.
            viewHolder.otherName.setVisibility(View.GONE);
        }

        // Load thumbnail
        if (entity.getHasThumbnail()) {
            String path = MediaUtils.getThumbPath(entity.getThumbnailPath());
            ImageLoader.loadThumbnail(mGlide, viewHolder.thumbnail, path, mOptions);
            viewHolder.thumbnail.setVisibility(View.VISIBLE);
        // No thumbnail image
        } else {
            // Clears any pending or previous load so a recycled holder does not show another
            // entity's thumbnail.
            ImageLoader.clearImage(mGlide, viewHolder.thumbnail);
            viewHolder.thumbnail.setVisibility(View.GONE);
        }
    }

    /**
     * Create an entity view holder
     * @param parent The parent view group
     * @param viewType The view type
     * @return The entity view holder
     */
    private EntityViewHolder createEntityViewHolder(ViewGroup parent, int viewType) {
        // Create layout
        View rowContainer = mInflater.inflate(R.layout.discarded_list_item_row, parent, false);
        EntityViewHolder viewHolder = new EntityViewHolder(rowContainer);

        // Add click listener
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; clicks are ignored until one is set.
                if (mViewClickListener != null) {
                    mViewClickListener.onViewClicked(view);
                }
            }
        });

        // Return view holder
        return viewHolder;
    }

    /**
     * Get an entity
     * @param entityId Entity id
     * @return the entity or null
     */
    private Entity getEntity(int entityId) {
        try {
            // A SQLException is logged and turned into a null result.
            return getHelper().getEntityDao().getEntity(entityId);
        } catch (SQLException e) {
            Timber.e(e, "Exception: %s", e.getMessage());
        }
        return null;
    }

    /**
     * Get helper class for database
     * @return db helper
     */
    private static DatabaseHelper getHelper() {
        return LucidPlayer.getInstance().getDatabaseHelper();
    }

    /**
     * Row view holder for entity
     */
    static class EntityViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.row_layout) ViewGroup container;
        @BindView(R.id.name) TextView name;
        @BindView(R.id.other_name) TextView otherName;
        @BindView(R.id.thumbnail) ImageView thumbnail;

        /**
         * Constructor
         * @param view The view
         */
        public EntityViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Clear ViewHolder content
         */
        public void clear() {
            // Resets every bound field so a row with a missing entity shows nothing from its
            // previous binding.
            container.setTag(null);
            name.setText("");
            otherName.setText("");
            otherName.setVisibility(View.GONE);
            thumbnail.setImageDrawable(null);
            thumbnail.setVisibility(View.GONE);
        }
    }

}
