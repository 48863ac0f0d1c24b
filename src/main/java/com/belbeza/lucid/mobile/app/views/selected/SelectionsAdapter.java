/*
 * Shows a RecyclerView list where each row is a feature id, with an expandable panel of child rows
 * built on the fly: state rows for a multi-state feature or one numeric-input row for an input
 * feature. Feature details, feature types and state ids come from the database helper, and
 * selection status comes from the player key, both reached through the LucidPlayer singleton.
 * setFeatureIds resets the list and the expanded positions; clicking a row toggles its position in
 * mExpandedPositions, may ask the RowExpandListener to load children, and setExpanded animates the
 * panel through one shared AutoTransition. Clicks on thumbnails, the media icon, state checkboxes
 * and numeric inputs go to the ViewClickListener, with item type and id carried as view tags, and
 * setView should be called before rows are bound because every expand or collapse starts a delayed
 * transition on that RecyclerView.
 */
package com.belbeza.lucid.mobile.app.views.selected;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;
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
import com.belbeza.lucid.mobile.app.ui.recyclerview.RowExpandListener;
import com.belbeza.lucid.mobile.app.ui.recyclerview.SimpleViewHolder;
import com.belbeza.lucid.mobile.app.utils.AnimUtils;
import com.belbeza.lucid.mobile.app.utils.MediaUtils;
import com.belbeza.lucid.mobile.app.utils.TransitionUtils;
import com.belbeza.lucid.mobile.app.views.images.utils.ImageLoader;
import com.belbeza.lucid.mobile.core.PlayerKey;
import com.belbeza.lucid.mobile.core.model.Feature;
import com.belbeza.lucid.mobile.core.model.ItemType;
import com.belbeza.lucid.mobile.core.model.NumericInputHolder;
import com.belbeza.lucid.mobile.core.model.State;
import com.belbeza.lucid.mobile.core.utils.StringUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class SelectionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String LOG_TAG = "SelectionsAdapter";

    /**
     * Payload markers: a partial rebind whose payloads include EXPAND or COLLAPSE only re-applies
     * the expanded state instead of rebuilding the row.
     */
    private static final int EXPAND = 1;
    private static final int COLLAPSE = 2;
    private static final int SELECT = 3;

    /**
     * View types from getItemViewType; ITEM_EMPTY is a single placeholder row shown only when the
     * last id list given to setFeatureIds was empty.
     */
    private final int ITEM_FEATURE = 0;
    private final int ITEM_EMPTY = 1;

    /**
     * Child row kinds: getChildViewType maps feature type 1 to CHILD_STATE and type 2 to
     * CHILD_INPUT.
     */
    private final int CHILD_LOADING = 0;
    private final int CHILD_STATE = 1;
    private final int CHILD_INPUT = 2;

    /**
     * Row order of the list; a position in this list is the adapter position of that feature's
     * row.
     */
    private List<Integer> mFeatureIds = new ArrayList<>();
    /**
     * Child state ids per feature id, filled lazily by getChildCount or replaced through
     * setStateIds; setFeatureIds does not clear it, so entries persist across list changes.
     */
    private Map<Integer, List<Integer>> mStateIds = new HashMap<>();
    /**
     * Holds adapter positions, not feature ids, which is why setFeatureIds clears it: after a new
     * list, old positions would point at different features.
     */
    private Set<Integer> mExpandedPositions = new HashSet<>();
    /**
     * ANDed into every expanded check; when false, rows render collapsed even if their position is
     * in mExpandedPositions.
     */
    private boolean mCanExpand = true;
    /**
     * Lets getItemCount tell an empty result, which shows one placeholder row, from no list yet,
     * which shows zero rows.
     */
    private boolean mNoResults = false;

    private final Context mContext;
    private final RequestManager mGlide;
    /**
     * One transition shared by all rows, 120 ms with a linear interpolator, whose end is relayed
     * to mTransitionEndListener when one is set.
     */
    private final Transition mExpandCollapse;
    private final LayoutInflater mInflater;
    private final RequestOptions mOptions;
    /**
     * A single listener shared by every clickable child view; the clicked view, whose tags carry
     * item type and id, is passed to mViewClickListener if one is set.
     */
    private final View.OnClickListener mOnClickListener;

    private RecyclerView mView;
    private RowExpandListener mRowExpandListener;
    private ViewClickListener mViewClickListener;
    private TransitionUtils.TransitionEndListener mTransitionEndListener;

    public SelectionsAdapter(@NonNull Context context, @NonNull RequestManager glide) {
        mContext = context;
        mGlide = glide;

        mExpandCollapse = new AutoTransition();
        mExpandCollapse.setDuration(120L);
        mExpandCollapse.setInterpolator(AnimUtils.getLinearInterpolator(mContext));
        mExpandCollapse.addListener(new TransitionUtils.TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(Transition transition) {
                if (mTransitionEndListener != null) {
                    mTransitionEndListener.onTransitionEnded(transition);
                }
            }
        });

        mInflater = LayoutInflater.from(mContext);
        mOptions = new RequestOptions();
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mViewClickListener != null) {
                    mViewClickListener.onViewClicked(view);
                }
            }
        };
    }

    public void setView(RecyclerView view) {
        mView = view;
    }

    public void setRowExpandListener(RowExpandListener listener) {
        mRowExpandListener = listener;
    }

    public void setViewClickListener(ViewClickListener listener) {
        mViewClickListener = listener;
    }

    public void setFeatureIds(List<Integer> featureIds) {
        // The ids are copied into the adapter's own list, so later changes to the caller's list do
        // not show; an empty list switches on the placeholder row.
        mFeatureIds.clear();
        mFeatureIds.addAll(featureIds);
        mNoResults = featureIds.size() == 0;

        mExpandedPositions.clear();

        notifyDataSetChanged();
    }

    /**
     * Replaces the cached child state ids for one feature and rebinds only its row; an id not in
     * the current list is logged and ignored, and the given list is stored as is, not copied.
     */
    public void setStateIds(int featureId, List<Integer> stateIds) {
        if (!mFeatureIds.contains(featureId)) {
            Timber.w("invalid featureId: %d", featureId);
            return;
        }

        mStateIds.put(featureId, stateIds);
        // notifyItemChanged without a payload reaches bindFeatureViewChange with an empty payload
        // list, which falls through to a full bind that rebuilds the child rows from the new ids.
        notifyItemChanged(mFeatureIds.indexOf(featureId));
    }

    /*
     *  Basic Adapter functions
     */

    @Override
    public int getItemCount() {
        // Example: three ids give 3 rows; an empty list after setFeatureIds gives 1 placeholder
        // row; before any call to setFeatureIds the count is 0.
        int count = 0;
        if (!mFeatureIds.isEmpty()) {
            count += mFeatureIds.size();
        } else if (mNoResults) {
            count += 1;
        }
        return count;
    }

    /**
     * Counts only feature rows, never the placeholder row.
     */
    public int getDataCount() {
        if (mFeatureIds != null) {
            return mFeatureIds.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // The feature id at the position serves as the row id.
        return mFeatureIds.get(position);
    }

    public Integer getDataItem(int position) {
        // Bounds-checked lookup: returns null for the placeholder position or any out-of-range
        // index instead of throwing.
        if (position >= 0 && position < getDataCount()) {
            return mFeatureIds.get(position);
        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below the id count are feature rows; the one extra position exists only in the
        // no-results case, and any other position is rejected.
        if (position < mFeatureIds.size()) {
            return ITEM_FEATURE;
        } else if (mNoResults) {
            return ITEM_EMPTY;
        }

        throw new IllegalArgumentException();
    }

    /*
     *  Child information
     */

    private int getChildCount(int position) {
        // For type 1 the count is the size of the cached state id list, loaded and cached on first
        // use; type 2 always has one input row; any other type, including the 0 that
        // getFeatureType returns on a database error, has no children.
        final int featureId = mFeatureIds.get(position);
        final byte featureType = getFeatureType(featureId);

        // 1: multi-state feature, 2: numeric input feature
        if (1 == featureType) {
            List<Integer> stateIds = mStateIds.get(featureId);
            if (stateIds == null) {
                // not loaded into cache, so load from database
                stateIds = getStates(featureId);
                // The loaded list is cached even when empty, so the database query does not repeat
                // on later binds; after this only setStateIds replaces the list for this feature.
                mStateIds.put(featureId, stateIds);
            }

            return stateIds.size();
        } else if (2 == featureType) {
            return 1;
        }
        return 0;
    }

    /**
     * Reads the state id at childPosition from the cache, or returns -1 when the feature has no
     * cached list; state rows are built only after getChildCount has filled the cache for type-1
     * features.
     */
    private int getChildItemId(int position, int childPosition) {
        final int featureId = mFeatureIds.get(position);

        if (mStateIds.containsKey(featureId)) {
            return mStateIds.get(featureId).get(childPosition);
        }
        return -1;
    }

    /*
     *  Bind ViewHolder
     */

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows carry no data, so only feature rows are bound.
        switch (getItemViewType(position)) {
            case ITEM_FEATURE:
                bindFeatureViewHolder((FeatureViewHolder) holder, position);
                break;
            case ITEM_EMPTY:
                // no data to fill
                break;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position,
                                 List<Object> payloads) {
        // Optimization: only if the holder is a feature holder, optimize onBindViewHolder
        if (holder instanceof FeatureViewHolder) {
            // Feature rows go through bindFeatureViewChange even when payloads are empty; it
            // decides between the partial and the full bind.
            bindFeatureViewChange((FeatureViewHolder) holder, position, payloads);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type from getItemViewType selects the row layout; an unknown type throws.
        switch (viewType) {
            case ITEM_FEATURE:
                return createFeatureViewHolder(R.layout.selected_list_feature_row, parent);
            case ITEM_EMPTY:
                return createEmptyViewHolder(R.layout.selected_list_empty_row, parent);
        }
        throw new IllegalArgumentException();
    }

    private void bindFeatureViewChange(FeatureViewHolder holder, int position, List<Object> payloads) {
        final boolean expanded = mCanExpand && mExpandedPositions.contains(position);

        // optimistic case
        if (payloads.contains(EXPAND) || payloads.contains(COLLAPSE)) {
            // expanded is recomputed from current state, so an EXPAND or COLLAPSE payload only
            // swaps the arrow and the child panel visibility without querying the database or
            // rebuilding children.
            setExpanded(holder, expanded);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    /**
     * Full bind: reads the feature from the database, fills the name, media icon and thumbnail,
     * rebuilds the child panel from scratch, and applies the expanded state last.
     */
    private void bindFeatureViewHolder(FeatureViewHolder holder, int position) {
        final int featureId = mFeatureIds.get(position);
        final boolean expanded = mCanExpand && mExpandedPositions.contains(position);

        Feature feature = getFeature(featureId);

        holder.itemLayout.setTag(featureId);
        holder.itemName.setText(getFeatureDisplayName(feature));

        // The media icon shows only when the configuration enables feature text icons and the
        // feature has a fact sheet; its tags tell the shared click listener what was tapped.
        if (LucidPlayerConfig.featureTextIcons() && feature.getHasFactSheet()) {
            holder.textMedia.setVisibility(View.VISIBLE);
            holder.textMedia.setTag(R.id.item_type, ItemType.FEATURE);
            holder.textMedia.setTag(R.id.item_id, feature.getId());
        } else {
            holder.textMedia.setVisibility(View.GONE);
        }

        if (feature.getHasThumbnail()) {
            final String url = MediaUtils.getThumbPath(feature.getThumbnailPath());
            ImageLoader.loadThumbnail(mGlide, holder.thumbnail, url, mOptions);
            holder.thumbnail.setTag(R.id.item_type, ItemType.FEATURE);
            holder.thumbnail.setTag(R.id.item_id, feature.getId());
            holder.thumbnail.setVisibility(View.VISIBLE);
        } else {
            // Holders are recycled, so the no-thumbnail branch resets the image as well as hiding
            // the view.
            ImageLoader.clearImage(mGlide, holder.thumbnail);
            holder.thumbnail.setVisibility(View.GONE);
        }

        // This may query the database and fill the state cache before bindChildLayout reads the
        // cached ids.
        int childCount = getChildCount(position);

        if (childCount > 0) {
            bindChildLayout(holder.childLayout, position, childCount);
        } else {
            // With no children the panel is emptied, so a recycled holder keeps no child rows from
            // another feature.
            clearChildLayout(holder.childLayout);
        }

        setExpanded(holder, expanded);
    }

    /*
     *  Create ViewHolder
     */

    private FeatureViewHolder createFeatureViewHolder(@LayoutRes int layout, ViewGroup parent) {
        // Click listeners are attached once per holder here, not on each bind, so they must read
        // the position at click time.
        final View view = mInflater.inflate(layout, parent, false);
        final FeatureViewHolder viewHolder = new FeatureViewHolder(view);

        // Toggle the expanded state when the row is clicked
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The holder's position can change after binding, so it is read on each click;
                // NO_POSITION means the row has no current adapter position and the click is
                // ignored.
                final int adapterPosition = viewHolder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }

                if (mExpandedPositions.contains(adapterPosition)) {
                    mExpandedPositions.remove(Integer.valueOf(adapterPosition));
                } else {
                    // if no children, load the children
                    if (getChildCount(adapterPosition) == 0) {
                        // Called without a null check, so a RowExpandListener must be set before a
                        // row with no children is expanded; the row is still marked expanded, and
                        // setStateIds is the method here that accepts ids for it and rebinds the
                        // row.
                        mRowExpandListener.onRowExpanded(adapterPosition);
                    }

                    mExpandedPositions.add(Integer.valueOf(adapterPosition));
                }

                // The holder is updated directly rather than through notifyItemChanged, so only
                // this row animates and its children are not rebuilt.
                final boolean expanded = mCanExpand && mExpandedPositions.contains(adapterPosition);
                setExpanded(viewHolder, expanded);
            }
        });

        // Set the onClickListener for the text media
        viewHolder.textMedia.setOnClickListener(mOnClickListener);

        // Set the onClickListener for the thumbnail
        viewHolder.thumbnail.setOnClickListener(mOnClickListener);

        // Set the visibility of the child layout to 'gone'
        viewHolder.childLayout.setVisibility(View.GONE);
        return viewHolder;
    }

    /**
     * The placeholder row uses a plain SimpleViewHolder because nothing is bound into it.
     */
    private SimpleViewHolder createEmptyViewHolder(@LayoutRes int layout, ViewGroup parent) {
        View view = mInflater.inflate(layout, parent, false);
        return new SimpleViewHolder(view);
    }

    /*
     *  Child ViewHolder
     */

    private void bindChildLayout(ViewGroup layout, int position, int count) {
        // The child type is fixed per feature, so it is looked up once for all children; old child
        // views are removed first, so children are rebuilt on each full bind rather than reused.
        final int childViewType = getChildViewType(position);

        layout.removeAllViews();
        for (int i = 0; i < count; i++) {
            final ChildViewHolder viewHolder = createChildView(childViewType, layout, position, i);
            layout.addView(viewHolder.itemView);
        }
    }

    private int getChildViewType(int position) {
        // Other types throw, but bindChildLayout runs only when getChildCount returned more than
        // zero, which happens only for types 1 and 2.
        final int featureId = mFeatureIds.get(position);
        final byte featureType = getFeatureType(featureId);

        if (1 == featureType) {
            return CHILD_STATE;
        } else if (2 == featureType) {
            return CHILD_INPUT;
        }
        throw new IllegalArgumentException();
    }

    private ChildViewHolder createChildView(int viewType, ViewGroup parent, int featurePosition, int childPosition) {
        // childPosition matters only for state rows, where it picks the state id from the cache;
        // an input row depends on the feature alone.
        final int featureId = mFeatureIds.get(featurePosition);

        switch (viewType) {
            case CHILD_STATE:
                final int stateId = getChildItemId(featurePosition, childPosition);
                return createStateView(parent, featureId, stateId);
            case CHILD_INPUT:
                return createInputView(parent, featureId);
        }
        throw new IllegalArgumentException();
    }

    private StateViewHolder createStateView(ViewGroup parent, int featureId, int stateId) {
        View view = mInflater.inflate(R.layout.selected_list_state_row, parent, false);
        StateViewHolder viewHolder = new StateViewHolder(view);

        State state = getState(stateId);

        viewHolder.itemName.setText(state.getName());

        if (state.getHasThumbnail()) {
            final String url = MediaUtils.getThumbPath(state.getThumbnailPath());
            ImageLoader.loadThumbnail(mGlide, viewHolder.thumbnail, url, mOptions);
            // The state thumbnail gets its listener at bind time because state rows are created
            // anew on every full bind.
            viewHolder.thumbnail.setOnClickListener(mOnClickListener);
            viewHolder.thumbnail.setTag(R.id.item_type, ItemType.STATE);
            viewHolder.thumbnail.setTag(R.id.item_id, state.getId());
            viewHolder.thumbnail.setVisibility(View.VISIBLE);
        } else {
            ImageLoader.clearImage(mGlide, viewHolder.thumbnail);
            viewHolder.thumbnail.setVisibility(View.GONE);
        }

        // The checkbox image shows the player key's selection at the time of binding; a tap is
        // forwarded with ItemType.STATE and the state id as tags.
        if (isStateSelected(state.getId())) {
            viewHolder.checkBox.setImageResource(R.drawable.ic_checkmark_checked);
        } else {
            viewHolder.checkBox.setImageResource(R.drawable.ic_checkmark_unchecked);
        }
        viewHolder.checkBox.setClickable(true);
        viewHolder.checkBox.setOnClickListener(mOnClickListener);
        viewHolder.checkBox.setTag(R.id.item_type, ItemType.STATE);
        viewHolder.checkBox.setTag(R.id.item_id, state.getId());
        return viewHolder;
    }

    private InputViewHolder createInputView(ViewGroup parent, int featureId) {
        View view = mInflater.inflate(R.layout.selected_list_input_row, parent, false);
        InputViewHolder viewHolder = new InputViewHolder(view);

        Feature feature = getFeature(featureId);
        final boolean featureSelected = isFeatureSelected(featureId);

        // Example: a selected feature whose stored input prints as 12.5 and whose units are cm
        // shows "12.5 cm", without units just "12.5"; an unselected feature or one with no stored
        // input shows an empty field.
        String numericValue = "";
        if (featureSelected) {
            NumericInputHolder holder = getPlayerKey().getFeatureInput(featureId);
            if (holder != null) {
                numericValue = holder.toString();
                if (StringUtils.isNotEmpty(feature.getUnits())) {
                    numericValue = numericValue.concat(" ")
                            .concat(feature.getUnits());
                }
            }
        }
        viewHolder.numericInput.setText(numericValue);
        viewHolder.numericInput.setClickable(true);
        viewHolder.numericInput.setOnClickListener(mOnClickListener);
        // Only the item id tag is set on the numeric input; it carries no item type tag.
        viewHolder.numericInput.setTag(R.id.item_id, feature.getId());

        if (featureSelected) {
            viewHolder.checkBox.setImageResource(R.drawable.ic_checkmark_checked);
        } else {
            viewHolder.checkBox.setImageResource(R.drawable.ic_checkmark_unchecked);
        }
        // The input row's checkbox only displays selection: it is not clickable and gets no
        // listener.
        viewHolder.checkBox.setClickable(false);
        viewHolder.checkBox.setTag(R.id.item_type, ItemType.FEATURE);
        viewHolder.checkBox.setTag(R.id.item_id, feature.getId());
        return viewHolder;
    }

    /*
     *  Helpers
     */

    private void clearChildLayout(ViewGroup layout) {
        layout.removeAllViews();
    }

    /**
     * Shared by full binds, payload binds and row clicks; the arrow icon and the child panel
     * visibility are its only outputs.
     */
    private void setExpanded(FeatureViewHolder holder, boolean expanded) {
        Timber.d("setExpanded: %b", expanded);
        // Called before the visibility change, so the transition animates from the previous
        // layout to the new one on the next frame.
        TransitionManager.beginDelayedTransition(mView, mExpandCollapse);
        if (expanded) {
            holder.rightArrow.setImageResource(R.drawable.ic_circle_up);
            holder.childLayout.setVisibility(View.VISIBLE);
        } else {
            holder.rightArrow.setImageResource(R.drawable.ic_circle_down);
            holder.childLayout.setVisibility(View.GONE);
        }
    }

    /*
     *  Database
     */

    @Nullable
    private String getFeatureDisplayName(Feature feature) {
        // Prefers the list name; otherwise, for a grouped feature, it walks up the parent groups,
        // prepending each name with " > ", until a group with a list name (prepended, and the walk
        // ends) or a group id of -1. Example: Petal in group Flower, whose parent has list name
        // Plant, gives "Plant > Flower > Petal". A database error stops the walk and returns the
        // path built so far.
        if (feature.hasListName()) {
            return feature.getListName();
        }

        if (feature.getGroupId() > 0) {
            final StringBuilder sb = new StringBuilder();

            sb.append(feature.getName());
            try {
                while (feature.getGroupId() != -1) {
                    feature = getHelper().getFeatureDao().getFeature(feature.getGroupId());
                    if (feature.hasListName()) {
                        sb.insert(0, feature.getListName()
                                .concat(" > "));
                        break;
                    }

                    sb.insert(0, feature.getName()
                            .concat(" > "));
                }
            } catch (SQLException e) {
                // Do nothing...
            }
            return sb.toString();
        }

        return feature.getName();
    }

    @Nullable
    private Feature getFeature(int featureId) {
        // Logs and returns null when the query throws an SQLException.
        Feature feature = null;
        try {
            feature = getHelper().getFeatureDao().getFeature(featureId);
        } catch (SQLException e) {
            Timber.e(e, "Exception: %s", e.getMessage());
        }
        return feature;
    }

    private byte getFeatureType(int featureId) {
        // Falls back to type 0 on a database error, which getChildCount treats as a feature with
        // no children.
        byte type = 0;
        try {
            type = getHelper().getFeatureDao().getFeatureType(featureId);
        } catch (SQLException e) {
            Timber.e(e, "Exception: %s", e.getMessage());
        }
        return type;
    }

    @Nullable
    private State getState(int stateId) {
        State state = null;
        try {
            state = getHelper().getStateDao().getState(stateId);
        } catch (SQLException e) {
            Timber.e(e, "Exception: %s", e.getMessage());
        }
        return state;
    }

    private List<Integer> getStates(int featureId) {
        // Builds the default child list: of the state ids the database holds for the feature, only
        // those the player key marks selected, in database order; a database error yields an empty
        // list.
        List<Integer> stateIds = new ArrayList<>();

        try {
            for (int stateId : getHelper().getStateDao().getStateIdsForFeature(featureId)) {
                if (getPlayerKey().isStateSelected(stateId)) {
                    stateIds.add(stateId);
                }
            }
        } catch (SQLException e) {
            Timber.e(e, "Exception: %s", e.getMessage());
        }
        return stateIds;
    }

    /*
     *  Player Key
     */
    private boolean isFeatureSelected(int featureId) {
        return getPlayerKey().isFeatureSelected(featureId);
    }

    private boolean isStateSelected(int stateId) {
        return getPlayerKey().isStateSelected(stateId);
    }

    /*
     *  Singletons
     */
    private static PlayerKey getPlayerKey() {
        // Both singletons are fetched through LucidPlayer on every call rather than held in
        // fields.
        return LucidPlayer.getInstance().getPlayerKey();
    }

    private static DatabaseHelper getHelper() {
        return LucidPlayer.getInstance().getDatabaseHelper();
    }

    /*
     *  View Holder
     */

    static class FeatureViewHolder extends RecyclerView.ViewHolder {
        /**
         * These fields are filled by ButterKnife.bind in the constructor from the row's view ids,
         * so they are set as soon as the holder exists.
         */
        @BindView(R.id.item_layout)
        ViewGroup itemLayout;
        @BindView(R.id.text_media)
        ImageView textMedia;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.thumbnail)
        ImageView thumbnail;
        @BindView(R.id.right_arrow)
        ImageView rightArrow;
        @BindView(R.id.child_layout)
        ViewGroup childLayout;

        public FeatureViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Not a RecyclerView holder: child rows are plain views added to the feature row's child
     * layout, and this only carries the view for bindChildLayout to add.
     */
    static class ChildViewHolder {
        View itemView;

        ChildViewHolder(View view) {
            itemView = view;
        }
    }

    static class InputViewHolder extends ChildViewHolder {
        @BindView(R.id.numeric_input)
        TextView numericInput;
        @BindView(R.id.check_box)
        ImageView checkBox;

        InputViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class StateViewHolder extends ChildViewHolder {
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.thumbnail)
        ImageView thumbnail;
        @BindView(R.id.check_box)
        ImageView checkBox;

        StateViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
