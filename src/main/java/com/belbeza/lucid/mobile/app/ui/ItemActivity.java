/*
 * Base pager for item pages. A subclass supplies the item type and may widen the id list, and
 * onCreate builds a FragmentStatePagerAdapter over those ids, with one ItemPageFragment per page.
 * The page holding the _item_id extra is selected first, and every page change re-titles the
 * toolbar. Entity pages may add a share action that starts an intent with the configured action
 * name and the id of the page in view.
 */
package com.belbeza.lucid.mobile.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.LucidPlayerConfig;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.constants.Extras;
import com.belbeza.lucid.mobile.app.tools.LucidActivity;
import com.belbeza.lucid.mobile.app.utils.NameUtils;
import com.belbeza.lucid.mobile.core.model.ItemType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Pages through items of one type, an ItemPageFragment each, starting at the item of the
 * _item_id extra. The title is the page's item name, or the _title extra when given.
 */
public abstract class ItemActivity extends LucidActivity {

    /**
     * Set once in onCreate from getItemIds; the adapter, the title and the share action all index
     * into it by pager position.
     */
    private List<Integer> mItemIds;
    private ViewPager mViewPager;

    /**
     * The ItemType code of the items shown.
     */
    protected abstract byte getItemType();

    /**
     * The ids to page through; a single page by default.
     */
    protected List<Integer> getItemIds(int itemId) {
        // Wrapped in an ArrayList so that callers get a mutable list, which singletonList alone is
        // not.
        return new ArrayList<>(Collections.singletonList(itemId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_pager);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // When the extra is missing this is -1, and the default list then holds just -1.
        int itemId = getIntent().getIntExtra(Extras.EXTRAS_ITEM_ID, -1);
        mItemIds = getItemIds(itemId);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentStatePagerAdapter keeps only nearby pages' fragments and saves the state
                // of the rest, so a long id list stays light.
                return ItemPageFragment.newInstance(getItemType(), mItemIds.get(position));
            }

            @Override
            public int getCount() {
                return mItemIds.size();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle(position);
            }
        });
        // indexOf gives -1 when the start id is not in the list, and max turns that into the first
        // page. The list must not be empty, because updateTitle reads this position.
        int position = Math.max(0, mItemIds.indexOf(itemId));
        mViewPager.setCurrentItem(position);
        // Called directly because selecting position 0 on a new pager is no page change, so the
        // listener would not fire.
        updateTitle(position);
    }

    private void updateTitle(int position) {
        // A _title extra overrides every page's own name, so all pages share that one title.
        String title = getIntent().getStringExtra(Extras.EXTRAS_TITLE);
        if (title == null) {
            int itemId = mItemIds.get(position);
            // Any type other than feature and state falls through to the entity name.
            title = (getItemType() == ItemType.FEATURE) ? NameUtils.getFeatureName(itemId)
                    : (getItemType() == ItemType.STATE) ? NameUtils.getStateName(itemId) : NameUtils.getEntityName(itemId);
        }
        setTitle(title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The share entry is only added for entity pages, and only when the player has factsheet
        // sharing enabled.
        if (getItemType() == ItemType.ENTITY && LucidPlayer.getInstance().isShareFactsheetEnabled()) {
            menu.add(Menu.NONE, R.id.action_share, Menu.NONE, R.string.share_factsheet);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.action_share) {
            // The intent is matched by action name only, and it carries the id of the page in
            // view, not the start id.
            Intent intent = new Intent(LucidPlayerConfig.shareFactsheetActionName());
            intent.putExtra(Extras.EXTRAS_ITEM_ID, mItemIds.get(mViewPager.getCurrentItem()));
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
