/*
 * Feeds an Android ExpandableListView with feature rows and their child rows. Each group row is
 * one Feature, shown as a back-link row, a plain grouping row, a multistate row whose children are
 * the feature's states, or a numeric row whose single child shows the entered value. States are
 * loaded from the database the first time a group's child count is asked for, and are cached by
 * group position until setFeatureData replaces the list. Selection state, entered numbers and
 * database access come from the LucidPlayer singleton's key and helper. Taps are passed to the
 * four optional listeners using ids that the bind methods store as view tags.
 */
package com.belbeza.lucid.mobile.app.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.LucidPlayerConfig;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.constants.Constants;
import com.belbeza.lucid.mobile.app.database.DatabaseHelper;
import com.belbeza.lucid.mobile.app.listener.FeatureSelectionListener;
import com.belbeza.lucid.mobile.app.listener.MediaClickListener;
import com.belbeza.lucid.mobile.app.listener.StateSelectionListener;
import com.belbeza.lucid.mobile.app.listener.ThumbnailClickListener;
import com.belbeza.lucid.mobile.app.utils.MediaUtils;
import com.belbeza.lucid.mobile.app.utils.NameUtils;
import com.belbeza.lucid.mobile.app.views.images.utils.ImageLoader;
import com.belbeza.lucid.mobile.core.PlayerKey;
import com.belbeza.lucid.mobile.core.model.Feature;
import com.belbeza.lucid.mobile.core.model.ItemType;
import com.belbeza.lucid.mobile.core.model.MediaType;
import com.belbeza.lucid.mobile.core.model.NumericInputHolder;
import com.belbeza.lucid.mobile.core.model.State;
import com.belbeza.lucid.mobile.core.utils.L;
import com.belbeza.lucid.mobile.core.utils.StringUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements Constants so that its constants, such as LIST_FEATURES_CHOSEN, can be used without
 * qualification.
 */
public class FeatureListAdapter extends BaseExpandableListAdapter implements Constants {

    private static final String LOG_TAG = FeatureListAdapter.class.getSimpleName();

    /**
     * Group view types must run from 0 to getGroupTypeCount() minus one, so these four values must
     * stay within 0..3.
     */
    private static final int GROUPING_TYPE = 1;
    private static final int HISTORY_TYPE = 0;
    private static final int MULTISTATE_TYPE = 2;
    private static final int NUMERIC_TYPE = 3;

    /**
     * Child view types must run from 0 to getChildTypeCount() minus one. They may share values
     * with the group types because the list handles the two kinds separately.
     */
    private static final int STATE_TYPE = 0;
    private static final int INPUT_TYPE = 1;

    private final Context mContext;
    private final RequestManager mGlide;
    private final RequestOptions mOptions;
    private final LayoutInflater inflater;
    /**
     * Compared with LIST_FEATURES_CHOSEN in getStates to decide whether a feature's children are
     * narrowed to the states chosen in the key.
     */
    private final byte mListType;

    private List<Feature> mFeatureData = new ArrayList<>();
    /**
     * Keyed by group position, not by feature id, so the cached lists are only valid for the
     * feature list that was current when they were loaded.
     */
    private SparseArray<List<State>> mStateData = new SparseArray<>();
    private FeatureSelectionListener mFeatureSelectionListener;
    private boolean mInListView;
    private MediaClickListener mMediaClickListener;
    /**
     * -1 means the list is at top level; any other value turns row 0 into a history row in
     * getGroupType.
     */
    private int mParentId = -1;
    private StateSelectionListener mStateSelectionListener;
    private ThumbnailClickListener mThumbnailClickListener;

    public FeatureListAdapter(Context context, RequestManager glide, byte listType) {
        mContext = context;
        mGlide = glide;
        mListType = listType;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A single default options object is shared by every thumbnail load in this adapter.
        mOptions = new RequestOptions();
    }

    public void setFeatureSelectionListener(FeatureSelectionListener listener) {
        mFeatureSelectionListener = listener;
    }

    public void setStateSelectionListener(StateSelectionListener listener) {
        mStateSelectionListener = listener;
    }

    public void setMediaClickListener(MediaClickListener listener) {
        mMediaClickListener = listener;
    }

    public void setThumbnailClickListener(ThumbnailClickListener listener) {
        mThumbnailClickListener = listener;
    }

    /**
     * The state cache must be cleared because its keys are positions that now point at different
     * features. This method does not refresh the list, so the caller still has to notify it.
     */
    public void setFeatureData(List<Feature> features) {
        mFeatureData = features;
        mStateData.clear();
    }

    public int getParentId() {
        return mParentId;
    }

    public void setParentId(int parentId) {
        mParentId = parentId;
    }

    public boolean getInListView() {
        return mInListView;
    }

    public void setInListView(boolean flag) {
        mInListView = flag;
    }

    /**
     * Only multistate children have a State object, and the numeric input child returns null. This
     * reads the cache without loading it, so it relies on getChildrenCount having already run for
     * the group.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        int groupType = getGroupType(groupPosition);

        if (groupType == MULTISTATE_TYPE) {
            return mStateData.get(groupPosition).get(childPosition);
        }

        return null;
    }

    /**
     * With stable ids, each child id must keep pointing at the same item. A state child uses its
     * state id, and the numeric input row uses a derived id.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        int groupType = getGroupType(groupPosition);

        if (groupType == MULTISTATE_TYPE) {
            return mStateData.get(groupPosition).get(childPosition).getId();
        } else if (groupType == NUMERIC_TYPE) {
            // The feature id is shifted by the key's state count: with 40 states, feature 7's
            // input row gets id 47. This keeps it apart from state ids as long as those ids do not
            // exceed the count.
            return getStateCount() + getGroupId(groupPosition);
        }

        return -1;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        int groupType = getGroupType(groupPosition);

        if (groupType == NUMERIC_TYPE) {
            return INPUT_TYPE;
        }

        return STATE_TYPE;
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    /**
     * Chooses the layout from the child type, reuses the recycled view only when its holder was
     * built for that same child type, and then binds fresh data into it.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View view, ViewGroup viewGroup) {

        int childType = getChildType(groupPosition, childPosition);

        // getViewHolder gives a holder with types -1 for a view it does not recognise, and group
        // rows always carry childType -1. Either way the view is inflated anew instead of being
        // reused for the wrong layout.
        if (view == null || getViewHolder(view).childType != childType) {
            if (childType == INPUT_TYPE) {
                view = newInputView(viewGroup);
            } else {
                view = newStateView(viewGroup);
            }
        }

        if (childType == INPUT_TYPE) {
            bindInputView(view, mFeatureData.get(groupPosition));
        } else {
            bindStateView(view, mStateData.get(groupPosition).get(childPosition), isLastChild);
        }

        return view;
    }

    /**
     * Besides counting, this loads a multistate group's states on first request and caches them
     * under the group position. getChild, getChildId and getChildView depend on that cache being
     * filled. Numeric groups always have exactly one input child, and grouping and history rows
     * have none.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        int groupType = getGroupType(groupPosition);

        if (groupType == MULTISTATE_TYPE) {
            List<State> states = mStateData.get(groupPosition);
            if (states == null) {
                final int featureId = (int) getGroupId(groupPosition);
                states = getStates(featureId);
                mStateData.put(groupPosition, states);
            }

            return states.size();
        } else if (groupType == NUMERIC_TYPE) {
            return 1;
        }

        return 0;
    }

    /**
     * Group ids are feature ids and child ids come from getChildId, so both stay tied to the same
     * data while the feature list is unchanged.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mFeatureData.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Guards against a null list passed to setFeatureData, which would otherwise throw here.
        if (mFeatureData != null) {
            return mFeatureData.size();
        }

        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return mFeatureData.get(groupPosition).getId();
    }

    @Override
    public int getGroupType(int groupPosition) {
        // inside a sub-group, the first row leads back to the parent
        if (mParentId != -1 && groupPosition == 0) {
            return HISTORY_TYPE;
        }

        // Feature type 1 maps to multistate and 2 to numeric. Any other value is drawn as a
        // grouping row.
        final Feature feature = mFeatureData.get(groupPosition);
        if (feature.getFeatureType() == 1) {
            return MULTISTATE_TYPE;
        } else if (feature.getFeatureType() == 2) {
            return NUMERIC_TYPE;
        } else {
            return GROUPING_TYPE;
        }
    }

    @Override
    public int getGroupTypeCount() {
        return 4;
    }

    /**
     * Picks one of four layouts from the group type and recycles the given view only if its holder
     * was created for the same type. The history row still binds the Feature at position 0.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view,
                             ViewGroup viewGroup) {
        int groupType = getGroupType(groupPosition);

        if (view == null || getViewHolder(view).groupType != groupType) {
            if (groupType == HISTORY_TYPE) {
                view = newHistoryView(viewGroup);
            } else if (groupType == MULTISTATE_TYPE) {
                view = newMultistateView(viewGroup);
            } else if (groupType == NUMERIC_TYPE) {
                view = newNumericView(viewGroup);
            } else {
                view = newGroupingView(viewGroup);
            }
        }

        if (groupType == HISTORY_TYPE) {
            bindHistoryView(view, (Feature) getGroup(groupPosition));
        } else if (groupType == MULTISTATE_TYPE) {
            bindMultistateView(view, (Feature) getGroup(groupPosition), isExpanded);
        } else if (groupType == NUMERIC_TYPE) {
            bindNumericView(view, (Feature) getGroup(groupPosition), isExpanded);
        } else {
            bindGroupingView(view, (Feature) getGroup(groupPosition));
        }

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The back-link text names the parent group of the feature at row 0 when it has one. A group
     * id of -1 gives the plain back text with no name.
     */
    protected void bindHistoryView(View view, Feature feature) {
        L.v(LOG_TAG, "bindHistoryView, feature: " + feature);

        final ViewHolder holder = (ViewHolder) view.getTag();

        if (feature.getGroupId() != -1) {
            final String parentName = NameUtils.getFeatureName(feature.getGroupId());
            holder.itemName.setText(getString(R.string.feature_list_back_to, parentName));
        } else {
            holder.itemName.setText(R.string.feature_list_back);
        }
    }

    /**
     * A grouping row shows its name, an optional thumbnail and an optional fact-sheet icon, with
     * each visible icon tagged so that the shared click listeners know what was tapped.
     */
    protected void bindGroupingView(View view, Feature feature) {
        L.v(LOG_TAG, "bindGroupingView, feature: " + feature);

        final ViewHolder holder = (ViewHolder) view.getTag();
        holder.itemName.setText(feature.getName());

        if (feature.getHasThumbnail()) {
            final String imagePath = MediaUtils.getThumbPath(feature.getThumbnailPath());
            // The item_type and item_id tags set below are what mThumbClickListener reads back, so
            // they must be set whenever the thumbnail is visible.
            ImageLoader.loadThumbnail(mGlide, holder.thumbnail, imagePath, mOptions);
            holder.thumbnail.setOnClickListener(mThumbClickListener);
            holder.thumbnail.setTag(R.id.item_type, ItemType.FEATURE);
            holder.thumbnail.setTag(R.id.item_id, feature.getId());
            holder.thumbnail.setVisibility(View.VISIBLE);
        } else {
            // Clearing the Glide request stops a recycled row from keeping the previous item's
            // image.
            ImageLoader.clearImage(mGlide, holder.thumbnail);
            holder.thumbnail.setVisibility(View.GONE);
        }

        // The fact-sheet icon needs both the global config flag and a fact sheet on this feature.
        // Otherwise it is hidden so that a recycled row does not keep a stale icon.
        if (LucidPlayerConfig.featureTextIcons() && feature.getHasFactSheet()) {
            holder.textMedia.setVisibility(View.VISIBLE);
            holder.textMedia.setOnClickListener(mTextClickListener);
            holder.textMedia.setTag(R.id.item_type, ItemType.FEATURE);
            holder.textMedia.setTag(R.id.item_id, feature.getId());
        } else {
            holder.textMedia.setVisibility(View.GONE);
        }
    }

    /**
     * When mInListView is set, the name includes its group path from getFeatureDisplayName. The
     * arrow icon shows up when the group is expanded and down when it is collapsed.
     */
    protected void bindMultistateView(View view, Feature feature, boolean isExpanded) {
        L.v(LOG_TAG, "bindMultistateView, feature: " + feature);

        final ViewHolder holder = (ViewHolder) view.getTag();

        if (mInListView) {
            holder.itemName.setText(getFeatureDisplayName(feature));
        } else {
            holder.itemName.setText(feature.getName());
        }

        if (isExpanded) {
            holder.rightArrow.setImageResource(R.drawable.ic_circle_up);
        } else {
            holder.rightArrow.setImageResource(R.drawable.ic_circle_down);
        }

        if (LucidPlayerConfig.featureTextIcons() && feature.getHasFactSheet()) {
            holder.textMedia.setVisibility(View.VISIBLE);
            holder.textMedia.setOnClickListener(mTextClickListener);
            holder.textMedia.setTag(R.id.item_type, ItemType.FEATURE);
            holder.textMedia.setTag(R.id.item_id, feature.getId());
        } else {
            holder.textMedia.setVisibility(View.GONE);
        }

        if (feature.getHasThumbnail()) {
            final String imagePath = MediaUtils.getThumbPath(feature.getThumbnailPath());
            ImageLoader.loadThumbnail(mGlide, holder.thumbnail, imagePath, mOptions);
            holder.thumbnail.setOnClickListener(mThumbClickListener);
            holder.thumbnail.setTag(R.id.item_type, ItemType.FEATURE);
            holder.thumbnail.setTag(R.id.item_id, feature.getId());
            holder.thumbnail.setVisibility(View.VISIBLE);
        } else {
            ImageLoader.clearImage(mGlide, holder.thumbnail);
            holder.thumbnail.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a numeric row the same way as a multistate row: path name in list view, arrow for the
     * expanded state, fact-sheet icon and thumbnail.
     */
    protected void bindNumericView(View view, Feature feature, boolean isExpanded) {
        final ViewHolder holder = (ViewHolder) view.getTag();

        if (mInListView) {
            holder.itemName.setText(getFeatureDisplayName(feature));
        } else {
            holder.itemName.setText(feature.getName());
        }

        if (isExpanded) {
            holder.rightArrow.setImageResource(R.drawable.ic_circle_up);
        } else {
            holder.rightArrow.setImageResource(R.drawable.ic_circle_down);
        }

        if (LucidPlayerConfig.featureTextIcons() && feature.getHasFactSheet()) {
            holder.textMedia.setVisibility(View.VISIBLE);
            holder.textMedia.setOnClickListener(mTextClickListener);
            holder.textMedia.setTag(R.id.item_type, ItemType.FEATURE);
            holder.textMedia.setTag(R.id.item_id, feature.getId());
        } else {
            holder.textMedia.setVisibility(View.GONE);
        }

        if (feature.getHasThumbnail()) {
            final String imagePath = MediaUtils.getThumbPath(feature.getThumbnailPath());
            ImageLoader.loadThumbnail(mGlide, holder.thumbnail, imagePath, mOptions);
            holder.thumbnail.setOnClickListener(mThumbClickListener);
            holder.thumbnail.setTag(R.id.item_type, ItemType.FEATURE);
            holder.thumbnail.setTag(R.id.item_id, feature.getId());
            holder.thumbnail.setVisibility(View.VISIBLE);
        } else {
            ImageLoader.clearImage(mGlide, holder.thumbnail);
            holder.thumbnail.setVisibility(View.GONE);
        }
    }

    /**
     * The value text is filled only when the key marks the feature as selected and holds an input
     * for it. Otherwise the text stays empty, so a recycled row cannot show another feature's
     * number.
     */
    protected void bindInputView(View view, Feature feature) {
        final ViewHolder holder = (ViewHolder) view.getTag();
        String numericInput = "";
        boolean checked = isFeatureSelected(feature.getId());

        if (checked) {
            NumericInputHolder numericHolder = getPlayerKey().getFeatureInput(feature.getId());
            if (numericHolder != null) {
                numericInput = numericHolder.toString();
                if (StringUtils.isNotEmpty(feature.getUnits())) {
                    // Units are appended after a space when present: an input whose string form is
                    // 12 with units mm shows as 12 mm.
                    numericInput = numericInput.concat(" ").concat(feature.getUnits());
                }
            }
        }

        holder.numericInput.setText(numericInput);
        holder.numericInput.setClickable(true);
        // Tapping the value text reports this feature id to the feature selection listener through
        // mFeatureClickListener.
        holder.numericInput.setOnClickListener(mFeatureClickListener);
        holder.numericInput.setTag(R.id.item_id, feature.getId());

        if (checked) {
            holder.checkBox.setImageResource(R.drawable.ic_checkmark_checked);
        } else {
            holder.checkBox.setImageResource(R.drawable.ic_checkmark_unchecked);
        }

        // Here the checkbox only shows whether the feature is selected; taps on this row go
        // through the value text instead.
        holder.checkBox.setClickable(false);
        holder.checkBox.setTag(R.id.item_id, feature.getId());
    }

    /**
     * A state row shows its name, an optional fact-sheet icon (gated by the state config flag) and
     * an optional thumbnail, and its checkbox reflects the key's selection for the state id.
     */
    protected void bindStateView(View view, State state, boolean isLastChild) {
        final ViewHolder holder = (ViewHolder) view.getTag();
        holder.itemName.setText(state.getName());

        if (LucidPlayerConfig.stateTextIcons() && state.getHasFactSheet()) {
            holder.textMedia.setVisibility(View.VISIBLE);
            holder.textMedia.setOnClickListener(mTextClickListener);
            holder.textMedia.setTag(R.id.item_type, ItemType.STATE);
            holder.textMedia.setTag(R.id.item_id, state.getId());
        } else {
            holder.textMedia.setVisibility(View.GONE);
        }

        if (state.getHasThumbnail()) {
            final String imagePath = MediaUtils.getThumbPath(state.getThumbnailPath());
            ImageLoader.loadThumbnail(mGlide, holder.thumbnail, imagePath, mOptions);
            holder.thumbnail.setOnClickListener(mThumbClickListener);
            holder.thumbnail.setTag(R.id.item_type, ItemType.STATE);
            holder.thumbnail.setTag(R.id.item_id, state.getId());
            holder.thumbnail.setVisibility(View.VISIBLE);
        } else {
            ImageLoader.clearImage(mGlide, holder.thumbnail);
            holder.thumbnail.setVisibility(View.GONE);
        }

        if (isStateSelected(state.getId())) {
            holder.checkBox.setImageResource(R.drawable.ic_checkmark_checked);
        } else {
            holder.checkBox.setImageResource(R.drawable.ic_checkmark_unchecked);
        }

        // Unlike the input row, the state checkbox is the tap target, and mStateClickListener
        // reads the state id from its tag.
        holder.checkBox.setOnClickListener(mStateClickListener);
        holder.checkBox.setTag(R.id.item_id, state.getId());
    }

    /**
     * Each new*View method inflates one layout, finds only the child views that layout has, and
     * records its type in the holder. Fields that a layout lacks stay null, so the matching bind
     * method must not touch them.
     */
    protected View newGroupingView(ViewGroup parent) {
        View view = inflater.inflate(R.layout.feature_list_grouping_row, parent, false);

        final ViewHolder holder = new ViewHolder();
        holder.groupType = GROUPING_TYPE;
        holder.textMedia = (ImageView) view.findViewById(R.id.text_media);
        holder.itemName = (TextView) view.findViewById(R.id.item_name);
        holder.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
        view.setTag(holder);

        return view;
    }

    protected View newHistoryView(ViewGroup parent) {
        View view = inflater.inflate(R.layout.feature_list_history_row, parent, false);

        final ViewHolder holder = new ViewHolder();
        holder.groupType = HISTORY_TYPE;
        holder.itemName = (TextView) view.findViewById(R.id.item_name);
        view.setTag(holder);

        return view;
    }

    protected View newMultistateView(ViewGroup parent) {
        View view = inflater.inflate(R.layout.feature_list_multistate_row, parent, false);

        final ViewHolder holder = new ViewHolder();
        holder.groupType = MULTISTATE_TYPE;
        holder.textMedia = (ImageView) view.findViewById(R.id.text_media);
        holder.itemName = (TextView) view.findViewById(R.id.item_name);
        holder.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
        holder.rightArrow = (ImageView) view.findViewById(R.id.right_arrow);
        view.setTag(holder);

        return view;
    }

    protected View newNumericView(ViewGroup parent) {
        View view = inflater.inflate(R.layout.feature_list_numeric_row, parent, false);

        final ViewHolder holder = new ViewHolder();
        holder.groupType = NUMERIC_TYPE;
        holder.textMedia = (ImageView) view.findViewById(R.id.text_media);
        holder.itemName = (TextView) view.findViewById(R.id.item_name);
        holder.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
        holder.rightArrow = (ImageView) view.findViewById(R.id.right_arrow);
        view.setTag(holder);

        return view;
    }

    /**
     * Input and state rows set childType and leave groupType at -1, which keeps them from being
     * reused as group rows.
     */
    protected View newInputView(ViewGroup parent) {
        View view = inflater.inflate(R.layout.feature_list_input_row, parent, false);

        ViewHolder holder = new ViewHolder();
        holder.childType = INPUT_TYPE;
        holder.numericInput = (TextView) view.findViewById(R.id.numeric_input);
        holder.checkBox = (ImageView) view.findViewById(R.id.check_box);
        view.setTag(holder);

        return view;
    }

    protected View newStateView(ViewGroup parent) {
        View view = inflater.inflate(R.layout.feature_list_state_row, parent, false);

        ViewHolder holder = new ViewHolder();
        holder.childType = STATE_TYPE;
        holder.textMedia = (ImageView) view.findViewById(R.id.text_media);
        holder.itemName = (TextView) view.findViewById(R.id.item_name);
        holder.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
        holder.checkBox = (ImageView) view.findViewById(R.id.check_box);
        view.setTag(holder);

        return view;
    }

    //
    // Listeners
    //

    private final View.OnClickListener mFeatureClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag was set by bindInputView to the feature id and is unboxed here, so it must
            // always be an Integer.
            final int featureId = (Integer) view.getTag(R.id.item_id);
            if (mFeatureSelectionListener != null) {
                mFeatureSelectionListener.onFeatureSelected(featureId);
            }
        }
    };

    private final View.OnClickListener mStateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final int stateId = (Integer) view.getTag(R.id.item_id);
            if (mStateSelectionListener != null) {
                // Each tap asks for the opposite of the key's current selection: a selected state
                // is sent as false and an unselected one as true.
                boolean selected = isStateSelected(stateId);
                mStateSelectionListener.onStateSelected(stateId, !selected);
            }
        }
    };

    private final View.OnClickListener mTextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The cast needs the item_type tag to be a boxed byte, as stored by the bind methods,
            // or it throws.
            final byte itemType = (Byte) view.getTag(R.id.item_type);
            final int itemId = (Integer) view.getTag(R.id.item_id);
            if (mMediaClickListener != null) {
                // Text media is passed with every text click, alongside the feature or state
                // type read from the tag.
                mMediaClickListener.onMediaClicked(MediaType.TEXT, itemType, itemId);
            }
        }
    };

    private final View.OnClickListener mThumbClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Reads the same two tags as the text listener, which the bind methods set before
            // making the thumbnail visible.
            final byte itemType = (Byte) view.getTag(R.id.item_type);
            final int itemId = (Integer) view.getTag(R.id.item_id);
            if (mThumbnailClickListener != null) {
                mThumbnailClickListener.onThumbnailClicked(itemType, itemId);
            }
        }
    };

    //
    // Helper methods
    //

    private ViewHolder getViewHolder(View view) {
        // Views whose tag is not a ViewHolder get a fresh holder with both types at -1, which
        // matches no real type, so the callers inflate a new view.
        if (view.getTag() instanceof ViewHolder) {
            return (ViewHolder) view.getTag();
        } else {
            return new ViewHolder();
        }
    }

    /**
     * A list name, when present, is used alone. A feature inside a group gets its ancestors' names
     * joined with " > " in front of its own. A top-level feature (group id not above 0) uses its
     * plain name.
     */
    private String getFeatureDisplayName(Feature feature) {
        if (feature.hasListName()) {
            return feature.getListName();
        }

        if (feature.getGroupId() > 0) {
            final StringBuilder builder = new StringBuilder();
            builder.append(feature.getName());

            try {
                // The walk climbs one parent per pass and stops at the root, whose group id is -1,
                // or at the first ancestor with a list name, which then stands in for the rest of
                // the path. For example, Length in Leaf in Plant gives Plant > Leaf > Length, but
                // if Leaf has the list name Leaf shape it gives Leaf shape > Length.
                while (feature.getGroupId() != -1) {
                    feature = getHelper().getFeatureDao().getFeature(feature.getGroupId());
                    if (feature.hasListName()) {
                        builder.insert(0, feature.getListName().concat(" > "));
                        break;
                    } else {
                        builder.insert(0, feature.getName().concat(" > "));
                    }
                }
            } catch (SQLException e) {
            }

            return builder.toString();
        }

        return feature.getName();
    }

    /**
     * Used only to offset numeric input child ids in getChildId.
     */
    private int getStateCount() {
        return getPlayerKey().getStateCount();
    }

    private List<State> getStates(int featureId) {
        List<State> stateList = null;
        Set<Integer> stateSet = null;

        // the chosen-features list only shows the states still chosen in the key
        if (mListType == LIST_FEATURES_CHOSEN) {
            stateSet = getPlayerKey().getStatesChosenIdSet();
        }

        try {
            // With no id set, every state of the feature is listed; with a set, only the states in
            // it are listed.
            if (stateSet != null) {
                stateList = getHelper().getStateDao().getStatesForFeature(featureId, stateSet);
            } else {
                stateList = getHelper().getStateDao().getStatesForFeature(featureId);
            }
        } catch (SQLException e) { }

        return stateList;
    }

    private String getString(int resId, Object... formatArgs) {
        return mContext.getString(resId, formatArgs);
    }

    private boolean isFeatureSelected(int featureId) {
        return getPlayerKey().isFeatureSelected(featureId);
    }

    private boolean isStateSelected(int stateId) {
        return getPlayerKey().isStateSelected(stateId);
    }

    /**
     * The key and database helper are fetched from the singleton on every call rather than held in
     * fields.
     */
    private PlayerKey getPlayerKey() {
        return LucidPlayer.getInstance().getPlayerKey();
    }

    private DatabaseHelper getHelper() {
        return LucidPlayer.getInstance().getDatabaseHelper();
    }

    /**
     * Holds the views one row needs so that binding does not search the layout again. groupType
     * and childType record which layout the holder belongs to, and -1 means the row is not of that
     * kind.
     */
    private static class ViewHolder {
        byte groupType = -1;
        byte childType = -1;

        TextView itemName;
        TextView numericInput;
        ImageView checkBox;
        ImageView rightArrow;
        ImageView textMedia;
        ImageView thumbnail;
    }
}
