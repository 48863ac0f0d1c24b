/*
 * Reads the parcelled images from the intent, then either adds an ImageGridFragment or drives a
 * ViewPager whose adapter pulls images from this activity as its DataSource. The adapter maps
 * between pager slots and image indices through getRealPosition and getPagerPosition. Page changes
 * set the title to the image caption, and once scrolling stops the pager snaps from a wrap-around
 * copy to the real slot.
 */
package com.belbeza.lucid.mobile.app.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.belbeza.lucid.mobile.LucidPlayerConfig;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.model.DataSource;
import com.belbeza.lucid.mobile.app.tools.LucidActivity;
import com.belbeza.lucid.mobile.app.ui.images.GalleryImage;
import com.belbeza.lucid.mobile.app.ui.images.ImageGalleryAdapter;
import com.bumptech.glide.Glide;
import com.belbeza.lucid.mobile.app.views.images.grid.ImageGridFragment;

import java.util.ArrayList;

/**
 * Full-screen gallery of the images ImageGalleryHelper sends (extras _gallery_images,
 * _gallery_mode, _gallery_index). Mode 1 shows them in a grid, mode 0 in a looping pager of
 * zoomable pages; -1 takes the pager when image_pager is on, else the grid.
 */
public class ImageGalleryActivity extends LucidActivity implements DataSource<GalleryImage> {

    /**
     * Set in onCreate before the adapter is given its data source, because getItemAt and
     * getItemCount read it.
     */
    private ArrayList<GalleryImage> mImages;
    private ImageGalleryAdapter mAdapter;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mImages = getIntent().getParcelableArrayListExtra("_gallery_images");
        int mode = getIntent().getIntExtra("_gallery_mode", -1);
        int index = getIntent().getIntExtra("_gallery_index", 0);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);

        if (mode == 1 || (mode == -1 && !LucidPlayerConfig.imagePager())) {
            mViewPager.setVisibility(View.GONE);
            // The grid is only added on a fresh start; after recreation the fragment manager
            // restores it, and adding it again would stack a second grid.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, ImageGridFragment.newInstance(mImages))
                        .commit();
            }
            // Returning here leaves mAdapter null, so the pager listener and caption title are
            // never set up in grid mode.
            return;
        }
        findViewById(R.id.fragment_container).setVisibility(View.GONE);
        mAdapter = new ImageGalleryAdapter(this, Glide.with(this));
        mAdapter.setDataSource(this);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position is a pager slot, so it is mapped back to an image index before the
                // caption is read.
                setTitle(getItemAt(mAdapter.getRealPosition(position)).getCaption());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // the first and last pages are copies of the last and first images: jump to
                // the real page so that paging loops
                int position = mViewPager.getCurrentItem();
                int realPage = mAdapter.getPagerPosition(mAdapter.getRealPosition(position));
                // Snapping only when idle avoids jumping mid-swipe, and passing false skips the
                // animation, so the jump from copy to real page is not seen.
                if (state == ViewPager.SCROLL_STATE_IDLE && realPage != position) {
                    mViewPager.setCurrentItem(realPage, false);
                }
            }
        });
        // The start index is an image index and must be converted to a pager slot.
        mViewPager.setCurrentItem(mAdapter.getPagerPosition(index), false);
        // The first caption is set here from the image index rather than left to the listener; the
        // index must lie within mImages, or getItemAt throws.
        setTitle(getItemAt(index).getCaption());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes this activity, returning to whichever screen started it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public GalleryImage getItemAt(int position) {
        return mImages.get(position);
    }

    @Override
    public int getItemCount() {
        return mImages.size();
    }
}
