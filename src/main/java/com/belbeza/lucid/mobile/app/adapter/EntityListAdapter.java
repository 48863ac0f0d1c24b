/*
 * Backs a list of entities ordered by name, mixing selectable entity rows with non-selectable
 * grouping rows (entity type 2), with text search and an A-to-Z fast-scroll index. setEntities
 * stores the list and by default sorts it with a primary-strength collator. EntityFilter builds a
 * filtered sublist off the main thread, and publishResults switches visibleEntities between the
 * full and filtered lists. Every count, item, view and section lookup goes through
 * visibleEntities. The section binary search depends on that list being in collator order.
 */
package com.belbeza.lucid.mobile.app.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.LucidPlayerConfig;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.listener.SearchListener;
import com.belbeza.lucid.mobile.app.listener.ThumbnailClickListener;
import com.belbeza.lucid.mobile.app.utils.DatabaseUtils;
import com.belbeza.lucid.mobile.app.utils.MediaUtils;
import com.belbeza.lucid.mobile.app.utils.ResourceUtils;
import com.belbeza.lucid.mobile.app.utils.SpannableUtils;
import com.belbeza.lucid.mobile.app.views.images.utils.ImageLoader;
import com.belbeza.lucid.mobile.core.model.Entity;
import com.belbeza.lucid.mobile.core.model.ItemType;
import com.belbeza.lucid.mobile.core.utils.L;
import com.belbeza.lucid.mobile.core.utils.StringUtils;

import java.sql.SQLException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class EntityListAdapter extends BaseAdapter implements Filterable, SectionIndexer {

    private static final String LOG_TAG = EntityListAdapter.class.getSimpleName();

    /**
     * The 26 section labels returned by getSections; a section index is a position in this
     * alphabet.
     */
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private final String alphabetArray[];

    private final Context mContext;

    private final LayoutInflater inflater;

    private final RequestManager mGlide;
    private final RequestOptions mOptions;

    private List<Entity> mEntities;
    private List<Entity> mFilteredEntities;

    /**
     * True while a non-empty search is applied; makes visibleEntities return mFilteredEntities
     * instead of mEntities.
     */
    private boolean mFiltered;
    /**
     * Only consulted inside setEntities, so it must be set before that call to take effect.
     */
    private boolean mSortData = true;

    /**
     * The framework requires view types to lie between 0 and getViewTypeCount() - 1, so these must
     * stay 0 and 1.
     */
    private static final int ENTITY_TYPE = 0;
    private static final int GROUPING_TYPE = 1;

    private CharSequence mFilterText;

    private ThumbnailClickListener mThumbnailClickListener;
    private SearchListener mSearchListener;

    private Filter filter;

    private final boolean mColorGroups;

    private final Collator collator;

    public EntityListAdapter(Context context, RequestManager glide) {
        mContext = context;
        mGlide = glide;

        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mOptions = new RequestOptions().centerCrop();

        alphabetArray = new String[ALPHABET.length()];
        for (int idx = 0; idx < ALPHABET.length(); idx++) {
            alphabetArray[idx] = Character.toString(ALPHABET.charAt(idx));
        }

        collator = Collator.getInstance();
        // PRIMARY strength ignores case and accent differences, so a name starting with lowercase
        // "b" compares equal to section "B".
        collator.setStrength(Collator.PRIMARY);

        mColorGroups = LucidPlayerConfig.colorEntityGroups();
    }

    public void setSortData(boolean sortData) {
        mSortData = sortData;
    }

    public void setSearchListener(SearchListener listener) {
        mSearchListener = listener;
    }

    public void setThumbnailListener(ThumbnailClickListener listener) {
        mThumbnailClickListener = listener;
    }

    public List<Entity> getEntities() {
        return mEntities;
    }

    /**
     * Sorts the given list in place, so the caller's own list is reordered. That order is what the
     * binary search in getPositionForSection relies on.
     */
    public void setEntities(List<Entity> entities) {
        mEntities = entities;

        if (mSortData) {
            Collections.sort(mEntities, new Comparator<Entity>() {
                @Override
                public int compare(Entity o1, Entity o2) {
                    return collator.compare(o1.getName(), o2.getName());
                }
            });
        }
    }

    public boolean isFiltered() {
        return mFiltered;
    }

    public void setFiltered(boolean filtered) {
        mFiltered = filtered;
    }

    public CharSequence getFilterText() {
        return mFilterText;
    }

    /**
     * Filtering is asynchronous: the filtered flag and the visible list change later, in
     * publishResults, not when this returns.
     */
    public void setFilterText(CharSequence filterText) {
        mFilterText = filterText;
        getFilter().filter(filterText);
    }

    private List<Entity> visibleEntities() {
        if (mFiltered) {
            return mFilteredEntities;
        } else {
            return mEntities;
        }
    }

    public List<Entity> getFilteredEntities() {
        return mFilteredEntities;
    }

    public void setFilteredEntities(List<Entity> filteredEntities) {
        mFilteredEntities = filteredEntities;
    }

    // ------------------------
    // Base adapter overrides
    // ------------------------

    @Override
    public int getCount() {
        // Before setEntities has been called the list is null and counts as empty.
        if (visibleEntities() != null) {
            return visibleEntities().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (position >= 0 && position < getCount()) {
            return visibleEntities().get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        if (position >= 0 && position < getCount()) {
            Entity entity = visibleEntities().get(position);
            return entity.getId();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // No range check here, so position must be valid for the visible list; isEnabled shares
        // this precondition.
        Entity entity = visibleEntities().get(position);

        // entity type 2 is a grouping
        if (entity.getEntityType() == 2) {
            return GROUPING_TYPE;
        }

        return ENTITY_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is kept only when its holder records the same row type. A view without a
        // ViewHolder tag reports type 0 through getViewHolder, so it is treated as an entity row.
        View v = convertView;

        // get item type
        int type = getItemViewType(position);

        // determine if a new view needs to be created or if an existing view can be reused
        if (convertView == null || getViewHolder(convertView).viewType != type) {
            // create view based on item type
            if (type == GROUPING_TYPE) {
                v = newGroupingView(parent);
            } else {
                v = newEntityView(parent);
            }
        }

        // bind view based on item type
        if (type == GROUPING_TYPE) {
            // Binding runs for both new and recycled views, so each bind method resets every field
            // a previous entity may have set.
            bindGroupingView(v, visibleEntities().get(position));
        } else {
            bindEntityView(v, visibleEntities().get(position));
        }

        return v;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            // Created once and reused, so setFilterText and outside callers share one Filter; on
            // that Filter a new request cancels any still-pending one.
            filter = new EntityFilter();
        }

        return filter;
    }

    @Override
    public int getViewTypeCount() {
        // return the total number of view types. this value should always be at least 1
        return 2;
    }

    // ------------------------
    // Section Indexer overrides
    // ------------------------

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Indexes past the last letter (26 and up) return -1.
        if (sectionIndex >= alphabetArray.length) {
            return -1;
        }

        String sctionStart = alphabetArray[sectionIndex];

        int start = 0;
        int end = this.getCount();
        int pos;

        // Binary search for the first visible entity whose first character matches the section
        // letter. For Apple, Banana, Cherry and section B: pos 1 matches but start is 0, so end
        // becomes 1. At pos 0 Apple sorts lower, so start becomes 1 and the loop returns 1. With
        // no match, the result is where such a name would be inserted.
        while (start < end) {
            pos = (start + end) / 2;
            Entity s = (Entity) this.getItem(pos);

            int ret = compareFirst(s.getName(), sctionStart);
            // A match narrows the range to the left so the earliest match wins; it returns at once
            // only when the match already sits at start.
            if (ret == 0) {
                // They start with the same letter, we gotta find the first entity's using this section.
                if (start == pos) {
                    return pos;
                }

                end = pos;
            } else if (ret < 0) {
                // Everything up to pos sorts below the letter, so the search resumes after it;
                // passing the last item means every name sorts lower and the list size is
                // returned.
                pos++;

                if (pos >= getCount()) {
                    return getCount();
                }

                start = pos;
            } else {
                end = pos;
            }
        }

        return start;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Linear scan of the 26 letters. Positions beyond the list, and names whose first
        // character matches no letter (an empty name or a leading digit), fall through to section
        // 0.
        if (position < getCount()) {
            String str = visibleEntities().get(position).getName();

            for (int finePos = 0; finePos < alphabetArray.length; finePos++) {
                if (this.compareFirst(str, alphabetArray[finePos]) == 0) {
                    return finePos;
                }
            }
        }

        return 0;

    }

    @Override
    public Object[] getSections() {
        // Returns the internal array itself, so a caller changing an element changes the adapter's
        // section labels.
        return alphabetArray;
    }

    // ------------------------
    // Other overrides
    // ------------------------

    @Override
    public boolean isEnabled(int position) {
        // Grouping rows report disabled, so they cannot be clicked or selected.
        return (getItemViewType(position) == ENTITY_TYPE);
    }

    // ------------------------
    // View helper methods
    // ------------------------

    private void bindEntityView(View view, Entity entity) {
        // retrieve the view holder
        ViewHolder vh = (ViewHolder) view.getTag();
        if (LucidPlayerConfig.italiciseNames()) {
            vh.name.setText(SpannableUtils.getItalicisedName(entity.getName()));
        } else {
            vh.name.setText(entity.getName());
        }

        // GONE, not INVISIBLE, so a row without another name takes no space for it.
        if (StringUtils.isNotBlank(entity.getOtherName())) {
            if (LucidPlayerConfig.italiciseOtherNames()) {
                vh.otherName.setText(SpannableUtils.getItalicisedName(entity.getOtherName()));
            } else {
                vh.otherName.setText(entity.getOtherName());
            }
            vh.otherName.setVisibility(View.VISIBLE);
        } else {
            vh.otherName.setVisibility(View.GONE);
        }

        if (LucidPlayerConfig.entityTextIcons() && entity.getHasFactSheet()) {
            vh.textMedia.setVisibility(View.VISIBLE);
        } else {
            vh.textMedia.setVisibility(View.GONE);
        }

        if (entity.getHasThumbnail()) {
            String thumbPath = MediaUtils.getThumbPath(entity.getThumbnailPath());

            ImageLoader.loadThumbnail(mGlide, vh.thumbnail, thumbPath, mOptions);

            // A fresh listener is attached on each bind. On click it reads the type and id back
            // from the two tags set just below on the same view.
            vh.thumbnail.setOnClickListener(new ThumbClickListener());
            // item type 3 is an entity
            vh.thumbnail.setTag(R.id.item_type, ItemType.ENTITY);
            vh.thumbnail.setTag(R.id.item_id, entity.getId());

            vh.thumbnail.setVisibility(View.VISIBLE);
        } else {
            ImageLoader.clearImage(mGlide, vh.thumbnail);

            vh.thumbnail.setVisibility(View.GONE);
        }

        if (mColorGroups) {
            // Set colour based on group
            // Only do the color filter if we have a color for the group; a recycled row loses
            // the tint of its last entity. The background is mutated so its tint is its own.
            int groupColor = getColorForGroup(entity.getId());
            if (groupColor != -1) {
                LinearLayout rowLayout = (LinearLayout) view.findViewById(R.id.row_layout);
                rowLayout.getBackground().mutate().setColorFilter(new PorterDuffColorFilter(groupColor, PorterDuff.Mode.MULTIPLY));
            } else {
                view.findViewById(R.id.row_layout).getBackground().clearColorFilter();
            }
        }
    }

    /**
     * Grouping rows show only the name. The thumbnail is cleared and hidden, so a recycled
     * grouping row shows no image.
     */
    protected void bindGroupingView(View view, Entity entity) {
        // retrieve the view holder
        ViewHolder vh = (ViewHolder) view.getTag();

        // set fields
        vh.name.setText(entity.getName());

        ImageLoader.clearImage(mGlide, vh.thumbnail);
        vh.thumbnail.setVisibility(View.GONE);
    }

    /**
     * Compares only the first character of left with a one-letter section at primary strength, so
     * "banana" against "B" gives 0. An empty left always returns -1, placing it before every
     * section.
     */
    private int compareFirst(String left, String right) {
        if (left.length() > 0) {
            return collator.compare(left.substring(0, 1), right);
        } else {
            return -1;
        }
    }

    /**
     * Inflated with attachToRoot false, so the parent supplies layout params but the list itself
     * adds the row.
     */
    private View newEntityView(ViewGroup parent) {
        // create a new view
        View v = inflater.inflate(R.layout.entity_list_row, parent, false);

        // view holder pattern, store references to based on the view structure
        ViewHolder vh = new ViewHolder();
        vh.viewType = ENTITY_TYPE;
        vh.textMedia = (ImageView) v.findViewById(R.id.text_media);
        vh.name = (TextView) v.findViewById(R.id.name);
        vh.otherName = (TextView) v.findViewById(R.id.other_name);
        vh.thumbnail = (ImageView) v.findViewById(R.id.thumbnail);

        v.setTag(vh);

        return v;
    }

    /**
     * Grouping holders fill only name and thumbnail; textMedia and otherName stay null.
     */
    private View newGroupingView(ViewGroup parent) {
        // create a new view
        View v = inflater.inflate(R.layout.entity_group_row, parent, false);

        // view holder pattern, store references to based on the view structure
        ViewHolder vh = new ViewHolder();
        vh.viewType = GROUPING_TYPE;
        vh.name = (TextView) v.findViewById(R.id.name);
        vh.thumbnail = (ImageView) v.findViewById(R.id.thumbnail);

        v.setTag(vh);

        return v;
    }

    /**
     * Any tag that is not a ViewHolder, including null, yields a fresh holder whose viewType
     * defaults to 0, equal to ENTITY_TYPE.
     */
    private ViewHolder getViewHolder(View view) {
        if (view.getTag() instanceof ViewHolder) {
            return (ViewHolder) view.getTag();
        }

        return new ViewHolder();
    }

    /**
     * Returns -1 in four cases: coloring is off, the entity has no parent (-1), no color resource
     * exists for the parent, or the lookup throws SQLException, which is logged. For parent id 12,
     * the resource looked up is "group_12" of type color.
     */
    private synchronized int getColorForGroup(int entityId) {
        if (!mColorGroups) {
            return -1;
        }

        int color = -1;

        try {
            int parentId = DatabaseUtils.getDatabaseHelper().getEntityDao().getParentId(entityId);
            if (parentId != -1) {
                int groupColorId = ResourceUtils.getResourceIdentifier("group_" + parentId, "color");
                if (groupColorId != 0) {
                    color = ContextCompat.getColor(LucidPlayer.getContext(), groupColorId);
                }
            }
        } catch (SQLException e) {
            L.e(LOG_TAG, "Exception: " + e.getMessage(), e);
        }

        return color;
    }

    // ------------------------
    // View holder class
    // ------------------------

    private static class ViewHolder {
        /**
         * Row type this holder was built for; getView compares it with getItemViewType to decide
         * whether a recycled view fits.
         */
        byte viewType;

        ImageView textMedia;
        TextView name;
        TextView otherName;
        ImageView thumbnail;
    }

    // ------------------------
    // Filter class
    // ------------------------

    private class EntityFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Lowercased with the default locale, like the names in contains, so matching ignores
            // case.
            String searchString = constraint.toString().toLowerCase(Locale.getDefault());

            FilterResults result = new FilterResults();

            // An empty search leaves values null, which publishResults treats as no filter, so the
            // full list shows again.
            if (StringUtils.isNotEmpty(searchString)) {
                List<Entity> entities = new ArrayList<>();

                // Entities are visited in list order, so the filtered list keeps the collator
                // order the section index relies on.
                for (Entity entity : getEntities()) {
                    // don't include grouping fields
                    if (entity.getEntityType() == 2) {
                        continue;
                    }

                    // Substring match on either name: the search "ro" keeps "Rose", and also any
                    // entity whose other name contains "ro".
                    if (contains(entity.getName(), searchString) || contains(entity.getOtherName(), searchString)) {
                        entities.add(entity);
                    }
                }

                result.count = entities.size();
                result.values = entities;
            }

            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The filtered flag comes from values being non-null, not from count. A search
            // matching nothing yields an empty list, keeps filtered true and shows zero rows.
            boolean filtered = (results.values != null);

            setFiltered(filtered);

            if (filtered) {
                setFilteredEntities((List<Entity>) results.values);
            } else {
                setFilteredEntities(null);
            }

            if (mSearchListener != null) {
                mSearchListener.searchResults(filtered);
            }
        }

        private boolean contains(String source, String token) {
            // check that the source is not blank and that it contains the token
            return !StringUtils.isBlank(source) && source.toLowerCase().contains(token);
        }

    }

    // ------------------------
    // ThumbClickListener class
    // ------------------------

    private class ThumbClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Unboxes the tags set in bindEntityView; the type tag must be a Byte and the id an
            // Integer, or these casts throw.
            byte type = (Byte) view.getTag(R.id.item_type);
            int id = (Integer) view.getTag(R.id.item_id);

            if (mThumbnailClickListener != null) {
                mThumbnailClickListener.onThumbnailClicked(type, id);
            }
        }

    }

}
