/*
 * Shows the entities still remaining in the player key as a searchable list, and opens an entity's
 * factsheet or image gallery when the user taps a row or a thumbnail. onActivityCreated builds the
 * adapter and views. onResume subscribes to app events and reloads the list through
 * LoadEntityDataTask, which queries the database off the UI thread and hands the result to the
 * adapter. App events trigger further reloads; some also clear the filter and scroll to the top.
 * The adapter reports filter results back through onSearchResults, and the mSearchShowing flag
 * decides whether query text drives the filter and whether the filter banner may appear.
 */
package com.belbeza.lucid.mobile.app.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.LucidPlayerConfig;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.adapter.EntityListAdapter;
import com.belbeza.lucid.mobile.app.analytics.Analytics;
import com.belbeza.lucid.mobile.app.constants.Constants;
import com.belbeza.lucid.mobile.app.constants.Extras;
import com.belbeza.lucid.mobile.app.listener.BackButtonPressedListener;
import com.belbeza.lucid.mobile.app.listener.SearchListener;
import com.belbeza.lucid.mobile.app.listener.ThumbnailClickListener;
import com.belbeza.lucid.mobile.app.tools.LucidListFragment;
import com.belbeza.lucid.mobile.app.ui.helpers.ImageGalleryHelper;
import com.belbeza.lucid.mobile.app.ui.images.GalleryImage;
import com.belbeza.lucid.mobile.app.ui.images.GalleryUtils;
import com.belbeza.lucid.mobile.app.utils.NameUtils;
import com.belbeza.lucid.mobile.app.utils.ResourceUtils;
import com.belbeza.lucid.mobile.core.event.AppEvent;
import com.belbeza.lucid.mobile.core.event.AppEventListener;
import com.belbeza.lucid.mobile.core.event.AppEventManager;
import com.belbeza.lucid.mobile.core.model.Entity;
import com.belbeza.lucid.mobile.core.model.EntityImage;
import com.belbeza.lucid.mobile.core.model.ItemType;
import com.belbeza.lucid.mobile.core.utils.CollectionUtils;
import com.belbeza.lucid.mobile.core.utils.L;
import com.belbeza.lucid.mobile.core.utils.StringUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public class EntitiesRemainingFragment extends LucidListFragment implements AppEventListener,
        BackButtonPressedListener, ThumbnailClickListener {

    private final String LOG_TAG = EntitiesRemainingFragment.class.getSimpleName();

    /**
     * Created in onActivityCreated and used by the search callbacks, the click handlers and the
     * load task, all of which assume it already exists.
     */
    private EntityListAdapter mListAdapter;

    /**
     * Banner that shows the active filter text with a close button; it is visible only while the
     * list is filtered and the search box is collapsed.
     */
    private View mFilterView;
    private View mReportToolbar;

    /**
     * True while the search action view is expanded; the expand and collapse listeners on the
     * search menu item keep it in step.
     */
    private boolean mSearchShowing = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // With custom search, configureOptionsMenu is skipped, so the search listeners below are
        // wired only for the standard entities menu.
        if( LucidPlayerConfig.useCustomSearch() )
            inflater.inflate(R.menu.custom_search_menu, menu);
        else {
            inflater.inflate(R.menu.entities_menu, menu);
            configureOptionsMenu(menu);
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        Timber.d("setMenuVisibility: %b", menuVisible);
    }

    private void configureOptionsMenu(Menu menu) {
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        // If the inflated menu has no search item, nothing is wired and the filter can't be
        // changed from the menu.
        if( searchItem != null ) {
            final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

            MenuItemCompat.setOnActionExpandListener(searchItem,
                    new MenuItemCompat.OnActionExpandListener() {
                        @Override
                        public boolean onMenuItemActionExpand(MenuItem item) {
                            L.d(LOG_TAG, "searchItem, onExpand..." );
                            mSearchShowing = true;
                            return true;
                        }

                        @Override
                        public boolean onMenuItemActionCollapse(MenuItem item) {
                            L.d(LOG_TAG, "searchItem, onCollapse..." );
                            mSearchShowing = false;
                            return true;
                        }
                    });

            searchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    L.d(LOG_TAG, "searchView, onClick..." );
                    // Opening the search box pre-fills it with the current filter text, so the
                    // user sees what the list is filtered by; passing false sets the text without
                    // submitting it.
                    if( v instanceof SearchView ) {
                        SearchView sv = (SearchView) v;
                        if( mListAdapter.isFiltered() )
                            sv.setQuery(mListAdapter.getFilterText(), false);
                    }
                }
            });
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    L.d(LOG_TAG, "searchView, onQueryTextChange..." );
                    // Text changes count only while the search view is expanded, so a change that
                    // arrives after collapse leaves the current filter intact.
                    if( mSearchShowing )
                        mListAdapter.setFilterText(newText);
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    L.d(LOG_TAG, "searchView, onQueryTextSubmit..." );
                    // Collapsing first sets mSearchShowing to false, so onSearchSubmit can then
                    // show the banner whenever the adapter is filtered.
                    MenuItemCompat.collapseActionView(searchItem);
                    onSearchSubmit( mListAdapter.isFiltered() );
                    return true;
                }
            });
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ListView listView = getListView();
        // A cache colour hint of 0 is transparent.
        listView.setCacheColorHint(0);
        listView.setScrollingCacheEnabled(true);
        // Fast scroll needs the config switch and a key with no grouping entities; otherwise it
        // keeps its default state.
        if( LucidPlayerConfig.entityFastScroll() )
          listView.setFastScrollEnabled( !getPlayerKey().hasGroupingEntities() );

        // The empty-list text is looked up by resource name, and is skipped if the layout has no
        // empty view.
        TextView emptyTextView = (TextView) getView().findViewById(android.R.id.empty);
        if( emptyTextView != null )
            emptyTextView.setText(ResourceUtils.getString("entity_list_empty_text"));

        // Glide is bound to this fragment, so image loads follow its lifecycle.
        mListAdapter = new EntityListAdapter(getActivity(), Glide.with(this));
        mListAdapter.setSearchListener(new SearchListener() {
            @Override
            public void searchResults( boolean filtered) {
                onSearchResults(filtered);
            }
        });
        mListAdapter.setThumbnailListener(this);
        // The adapter sorts its data only when fast scroll ended up enabled.
        mListAdapter.setSortData(listView.isFastScrollEnabled());
        setListAdapter(mListAdapter);

        mFilterView = getView().findViewById(R.id.filter_view);
        mFilterView.setVisibility(View.GONE);
        mFilterView.findViewById(R.id.filter_close_button)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // While the search view is open the close button does nothing; otherwise
                        // it clears the filter.
                        if( mSearchShowing)
                            return;
                        clearFilterText();
                    }
                });

        mReportToolbar = getView().findViewById(R.id.report_toolbar);
        if( mReportToolbar != null ) {
            // The toolbar appears, and its button gets a listener, only when the player and the
            // config both enable reporting.
            boolean enabled = LucidPlayer.getInstance().isReportingEnabled() &&
                    LucidPlayerConfig.reportingToolbarEnabled();
            mReportToolbar.setVisibility(enabled ? View.VISIBLE : View.GONE);

            if( enabled ) {
                ((Button)mReportToolbar.findViewById(R.id.report_button))
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                doSubmitReport();
                            }
                        });
            }
        }
    }

    @Override
    public void onResume() {
        L.d(LOG_TAG, "onResume...");
        super.onResume();

        // Listeners are registered here and all removed in onPause, so events arrive only while
        // the fragment is resumed; the refresh on every resume picks up changes made while it was
        // paused.
        AppEventManager.instance().registerListener(AppEvent.INIT_KEY, this);
        AppEventManager.instance().registerListener(AppEvent.RESTART_KEY, this);
        AppEventManager.instance().registerListener(AppEvent.ENTITIES_DISCARDED, this);
        AppEventManager.instance().registerListener(AppEvent.ENTITIES_RESTORED, this);

        AppEventManager.instance().registerListener(AppEvent.RESTORE_SESSION, this);

        refreshData();
    }

    @Override
    public void onPause() {
        super.onPause();

        AppEventManager.instance().unregisterListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.entity_list_fragment, container, false);
    }

    @Override
    public void onEvent(String key, AppEvent event) {
        // Init, restart and restore-session events reset the view: they clear the filter, reload
        // and scroll to the top. Discard and restore events only reload, keeping the filter and
        // position. Any other key is ignored.
        boolean doRefresh = false;
        boolean doScroll = false;

        if( AppEvent.INIT_KEY.equals(key) ||
                AppEvent.RESTART_KEY.equals(key) ||
                AppEvent.RESTORE_SESSION.equals(key) ) {
            doRefresh = true;
            doScroll = true;
            clearFilterText();
        }
        else if( AppEvent.ENTITIES_DISCARDED.equals(key) ||
                AppEvent.ENTITIES_RESTORED.equals(key) ) {
            doRefresh = true;
        }

        if( doRefresh ) {
            L.d(LOG_TAG, "onEventChanged, key: " + key + " - restarting loader.." );

            refreshData();

            if( doScroll )
                scrollToTop();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The adapter's id is narrowed to int; ids of zero or less are ignored, and only entities
        // with a factsheet open.
        int entityId = (int) mListAdapter.getItemId(position);
        if( entityId > 0 ) {
            if( getEntityHasFactsheet(entityId) )
                openEntityViewer(entityId);
        }
    }

    private void openEntityViewer(int entityId) {
        // In pager mode the viewer gets the tapped id plus the ordered ids it may page through;
        // otherwise a single-entity screen opens.
        if( LucidPlayerConfig.entityPager() ) {
            List<Entity> entities = getEntitiesForPager();
            ArrayList<Integer> entityIds = new ArrayList<>();
            for( Entity e : entities )
                entityIds.add(e.getId());

            Intent intent = new Intent(getActivity(), EntityPagerActivity.class);
            intent.putExtra(Extras.EXTRAS_ITEM_ID, entityId);
            intent.putIntegerArrayListExtra(Extras.EXTRAS_ITEM_IDS, entityIds);
            startActivity(intent);
        }
        else {
            Intent intent = new Intent(getActivity(), EntityActivity.class);
            intent.putExtra(Extras.EXTRAS_ITEM_ID, entityId);
            startActivity(intent);
        }

        if( Analytics.enabled() ) {
            Bundle analyticsBundle = new Bundle();
            analyticsBundle.putInt(Analytics.Params.ITEM_ID, entityId);
            // The entity name is added to the analytics event only for positive ids.
            if( entityId > 0 )
                analyticsBundle.putString(Analytics.Params.ITEM_NAME, NameUtils.getEntityName(entityId));

            LucidPlayer.getInstance().getAnalytics().logEvent(Analytics.Events.VIEW_ENTITY, analyticsBundle);
        }
    }

    @Override
    public void onThumbnailClicked(byte itemType, int entityId) {
        // only entity thumbnails (ItemType.ENTITY) are expected here
        if( itemType != ItemType.ENTITY ) {
            L.w(LOG_TAG, "unexpected itemType: " + itemType );
            return;
        }

        // The config decides whether a thumbnail tap opens the factsheet, just like a row tap, or
        // the entity's image gallery.
        if( LucidPlayerConfig.thumbnailsOpenFactsheets() ) {
            if( getEntityHasFactsheet(entityId) )
                openEntityViewer(entityId);
        }
        else
            openImageViewer(entityId);
    }

    private void openImageViewer(int entityId) {
        try {
            List<EntityImage> images = getHelper().getEntityImageDao().getImagesForEntity(entityId);
            String thumbnailFilename = getThumbnailPath(entityId);

            // The gallery starts at the image whose filename matches the thumbnail path, ignoring
            // case. For images a.jpg and b.jpg with thumbnail B.JPG, the index is 1. With no match
            // it stays 0; with several matches the last one wins.
            int imageIndex = 0;
            ArrayList<GalleryImage> galleryImages = new ArrayList<>();
            for(int i=0; i<images.size(); i++) {
                EntityImage image = images.get(i);
                galleryImages.add( GalleryUtils.convertImage(image) );

                if( image.getFilename().equalsIgnoreCase(thumbnailFilename) )
                    imageIndex = i;
            }

            int galleryMode = getResources().getInteger(R.integer.entity_image_gallery_mode);
            ImageGalleryHelper.openImageGallery(getActivity(), galleryImages, galleryMode, imageIndex);
        } catch (SQLException e) {
            L.e(LOG_TAG, "exception getting images: " + e.getMessage(), e );
        }
    }

    private void clearFilterText() {
        // The work is posted to the UI thread, so it can be called from event callbacks. The
        // filter is reset only when one is active, which avoids an extra filter pass.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mListAdapter.isFiltered())
                    mListAdapter.setFilterText("");
            }
        });
    }

    /**
     * Called when the user submits the search.
     */
    protected void onSearchSubmit( boolean isFiltered) {
        L.d(LOG_TAG, "onSearchSubmit, filtered: " + isFiltered );

        // After a submit, the banner shows exactly when a filter is in effect.
        mFilterView.setVisibility( isFiltered ? View.VISIBLE : View.GONE );

        // log the search event
        if( isFiltered && Analytics.enabled() ) {
            CharSequence searchTerm = mListAdapter.getFilterText();
            // A search is logged only when analytics is on and the term is non-empty.
            if( StringUtils.isNotEmpty(searchTerm) ) {
                Bundle analyticsBundle = new Bundle();
                analyticsBundle.putString(Analytics.Params.SEARCH_TERM, searchTerm.toString());
                LucidPlayer.getInstance().getAnalytics().logEvent(Analytics.Events.SEARCH, analyticsBundle);
            }
        }
    }

    /**
     * Called back by the list adapter when it has calculated the search results.
     */
    protected void onSearchResults( boolean isFiltered) {
        L.d(LOG_TAG, "onSearchResults..." );

        if( isFiltered ) {
            TextView textView = (TextView)mFilterView.findViewById(R.id.filter_text);
            // The banner text is refreshed for every filtered result, even while the banner stays
            // hidden.
            textView.setText(getResources().getString(R.string.entity_list_filter, mListAdapter.getFilterText()));
        }

        // While the search box is open its own text shows the filter, so the banner is hidden
        // then.
        boolean showFilterView = isFiltered && !mSearchShowing;
        mFilterView.setVisibility( showFilterView ? View.VISIBLE : View.GONE );

        mListAdapter.notifyDataSetChanged();
    }

    protected void doSubmitReport() {
        L.d(LOG_TAG, "doSubmitReport...");

        // Starts an implicit intent with the configured action. When exactly one item is listed,
        // that item's id is attached as the adapter's long id.
        String actionName = LucidPlayerConfig.reportingActionName();
        Intent intent = new Intent();
        intent.setAction(actionName);

        if( mListAdapter.getCount() == 1 )
            intent.putExtra(Extras.EXTRAS_ITEM_ID, mListAdapter.getItemId(0));
        startActivity(intent);
    }

    /**
     * Returns null when the lookup fails.
     */
    private Entity getEntity(int entityId) {
        try {
            return getHelper().getEntityDao().getEntity(entityId);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * False both when the entity is missing and when the lookup fails.
     */
    private boolean getEntityHasFactsheet(int entityId) {
        Entity entity = getEntity(entityId);
        if( entity != null )
            return entity.getHasFactSheet();
        else
            return false;
    }

    private List<Entity> getEntities() {
        // A query failure yields an empty list, so the list shows its empty state rather than
        // failing.
        Set<Integer> entityIds = getPlayerKey().getEntitiesRemainingIdSet(true);
        try {
            return getHelper().getEntityDao().getEntities(entityIds);
        } catch (SQLException e) {
            return CollectionUtils.newArrayList();
        }
    }

    private List<Entity> getEntitiesForPager() {
        // In pager mode ENTITY_PAGER_ALL the pager can page through every entity in the key. In
        // any other mode it pages only through the remaining entities.
        Set<Integer> entityIds = (Constants.ENTITY_PAGER_ALL == LucidPlayerConfig.entityPagerMode()) ?
                getPlayerKey().getEntitiesIdSet() : getPlayerKey().getEntitiesRemainingIdSet();
        try {
            return getHelper().getEntityDao().getEntities(entityIds, (byte)0);
        } catch (SQLException e) {
            return CollectionUtils.newArrayList();
        }
    }

    private String getThumbnailPath(int entityId) {
        try {
            Entity entity = getHelper().getEntityDao().getEntity(entityId);
            return entity.getThumbnailPath();
        } catch (SQLException e) {
            // On failure the empty path matches no image filename, so the gallery starts at index
            // 0.
            return "";
        }
    }

    private void refreshData() {
        L.d(LOG_TAG, "refreshData...");

        // AsyncTask.execute is started from the UI thread, so refreshData can be called from any
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new LoadEntityDataTask().execute();
            }
        });
    }

    /**
     * Loads the remaining entities in doInBackground, then installs them in the adapter in
     * onPostExecute on the UI thread.
     */
    private class LoadEntityDataTask extends AsyncTask<Void, Void, List<Entity>> {

        LoadEntityDataTask() {
        }

        @Override
        protected List<Entity> doInBackground(Void... params) {
            return getEntities();
        }

        @Override
        protected void onPostExecute(List<Entity> entities) {
            mListAdapter.setEntities(entities);

            // Setting the existing filter text again re-runs the filter over the new data; an
            // unfiltered list only needs a redraw.
            if( mListAdapter.isFiltered() )
                mListAdapter.setFilterText( mListAdapter.getFilterText());
            else
                mListAdapter.notifyDataSetChanged();
        }
    }

    private void scrollToTop() {
        L.d(LOG_TAG, "scrollToTop...");

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The view may be gone by the time the posted runnable runs, for example after the
                // fragment is torn down.
                if( getView() == null ) {
                    return;
                }

                // Selects the first row after any header views, which moves the list back to the
                // top.
                getListView().setSelectionAfterHeaderView();
            }
        });
    }


    @Override
    public boolean onBackButtonPressed() {
        // Returns false, so this fragment never consumes the back press.
        return false;
    }

}
