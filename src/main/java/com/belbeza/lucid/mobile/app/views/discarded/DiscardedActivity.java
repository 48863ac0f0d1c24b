/*
 * Lists discarded entities in a RecyclerView and lets the user open each one. onCreate wires up
 * the adapter with this activity as its click listener, then creates the presenter, which hands
 * itself back through setPresenter, and asks it to load. Results come back through
 * onDiscardedEntities, which fills the adapter and puts the count in the title. A row tap opens an
 * entity view or pager, and a thumbnail tap opens a fact sheet or the image gallery, depending on
 * configuration.
 */
package com.belbeza.lucid.mobile.app.views.discarded;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belbeza.lucid.mobile.LucidPlayerConfig;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.constants.Extras;
import com.belbeza.lucid.mobile.app.listener.ThumbnailClickListener;
import com.belbeza.lucid.mobile.app.listener.ViewClickListener;
import com.belbeza.lucid.mobile.app.tools.LucidActivity;
import com.belbeza.lucid.mobile.app.ui.EntityActivity;
import com.belbeza.lucid.mobile.app.ui.EntityPagerActivity;
import com.belbeza.lucid.mobile.app.ui.helpers.DataHelper;
import com.belbeza.lucid.mobile.app.ui.helpers.ImageGalleryHelper;
import com.belbeza.lucid.mobile.app.utils.ViewUtils;
import com.belbeza.lucid.mobile.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Activity displaying an MVP view of Discarded entities.
 *
 */
public class DiscardedActivity extends LucidActivity implements DiscardedContract.View, ThumbnailClickListener, ViewClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private DiscardedContract.Presenter mPresenter;

    private DiscardedAdapter mAdapter;

    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set content view
        setContentView(R.layout.activity_discarded);
        ButterKnife.bind(this);

        // setup adapter
        mAdapter = new DiscardedAdapter(this, Glide.with(this));
        // Row and thumbnail taps from the adapter come back through onViewClicked.
        mAdapter.setViewClickListener(this);

        // setup recycler view
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // Must run before setTitle, because the setTitle override calls getSupportActionBar()
        // without a null check.
        setupActionBar();

        mTitle = getIntent().getStringExtra(Extras.EXTRAS_TITLE);
        // A missing or empty extra falls back to the generic discarded string; either title lasts
        // only until data arrives and onDiscardedEntities replaces it.
        if (StringUtils.isEmpty(mTitle)) {
            mTitle = getString(R.string.discarded);
        }
        setTitle(mTitle);

        // setup presenter (registers itself through setPresenter)
        new DiscardedPresenter(this);

        // setup and load data
        mPresenter.getDiscardedEntities();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // get menu item selected
        int menuItemId = item.getItemId();

        Timber.d("onOptionsItemSelected, itemId: " + menuItemId);

        // determine and handle item
        if (menuItemId == android.R.id.home) {
            // Home is handled exactly like the back key, so the activity simply closes.
            onBackPressed();
            return true; // activity back navigation
        }

        // else default
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);

        if (StringUtils.isNotBlank(title)) {
            // Blank titles do not reach the action bar, which keeps its previous text.
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public void setPresenter(@NonNull DiscardedContract.Presenter presenter) {
        // Called by the presenter; onCreate uses mPresenter right after constructing it, so it has
        // to be assigned by then.
        this.mPresenter = presenter;
    }

    @Override
    public void onDiscardedEntities(List<Integer> entityIds) {
        // Example: three IDs set the title to R.string.title_discarded formatted with 3, while an
        // empty list gives 0 and the adapter then shows its single empty row.
        Timber.d("onDiscardedEntities: %s", entityIds);

        // update entity count in title
        setTitle(getString(R.string.title_discarded, entityIds.size()));

        // update adapter with data
        mAdapter.updateData(entityIds);
    }

    @Override
    public void onError(Throwable t) {
        // Errors are only logged; the list and the title keep whatever they showed before.
        Timber.e(t, "Error: %s", t.getMessage());
    }

    /**
     * Handle thumbnail click (delegate from recycler view adapter).
     *
     * @param itemType item type
     * @param itemId   entity ID
     */
    @Override
    public void onThumbnailClicked(byte itemType, int itemId) {
        // A fact sheet opens only when configuration enables it and DataHelper reports one for
        // this item; otherwise the image gallery opens.
        if (LucidPlayerConfig.thumbnailsOpenFactsheets() && DataHelper.hasFactSheet(itemType, itemId)) {
            openEntityView(itemId);
        } else {
            ImageGalleryHelper.openImageGallery(this, itemType, itemId);
        }
    }

    /**
     * Handle view click (delegate from recycler view adapter).
     *
     * @param view view clicked
     */
    @Override
    public void onViewClicked(View view) {
        Timber.d("onViewClicked...");

        // determine view type and select or navigate
        if (view.getId() == R.id.item_layout) {
            // The row's tag holds the entity ID that DiscardedAdapter stores while binding.
            openEntityView(ViewUtils.getIntegerFromTag(view.getTag()));
        } else if (view.getId() == R.id.thumbnail) {
            // Both tags are set by DiscardedAdapter only for entities with a thumbnail, which is
            // also the only case in which the thumbnail is shown.
            onThumbnailClicked((Byte) view.getTag(R.id.item_type), (Integer) view.getTag(R.id.item_id));
        }
    }

    /**
     * Open an entity viewer based on configuration.
     *
     * @param itemId entity ID
     */
    private void openEntityView(int itemId) {
        Timber.d("openEntityView: %d", itemId);

        // With the pager, the full adapter list is passed in display order with the sort flag off;
        // for example, rows [12, 7, 30] and a tap on 7 give item ID 7 and list [12, 7, 30]. The
        // cast below holds because the list is built as an ArrayList.
        if (LucidPlayerConfig.entityPager()) {
            // copy all item IDs into list
            List<Integer> itemIds = new ArrayList<>();

            for (int i = 0; i < mAdapter.getDataCount(); i++) {
                itemIds.add(mAdapter.getDataItem(i));
            }

            Intent intent = new Intent(this, EntityPagerActivity.class);
            intent.putExtra(Extras.EXTRAS_ITEM_ID, itemId);
            intent.putIntegerArrayListExtra(Extras.EXTRAS_ITEM_IDS, (ArrayList<Integer>) itemIds);
            intent.putExtra(Extras.EXTRAS_SORT_ITEM_IDS, false);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, EntityActivity.class);
            intent.putExtra(Extras.EXTRAS_ITEM_ID, itemId);
            startActivity(intent);
        }
    }

    private void setupActionBar() {
        // attach support toolbar to activity
        setSupportActionBar(mToolbar);

        // display navigation with home/up button in activity if supported
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            // A close icon rather than a back arrow, since home just calls onBackPressed.
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_black_24dp);
        }
    }

}
