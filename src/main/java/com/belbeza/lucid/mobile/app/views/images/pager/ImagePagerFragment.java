/*
 * Shows the images attached to one item in a swipeable pager with a page counter. newInstance
 * stores the item type and id as arguments, and onCreate reads them back. onActivityCreated loads
 * the images from the database once, then builds an ImagePagerAdapter that uses this fragment as
 * both its data source and its click listener. A page change listener rewrites the counter text,
 * and onResume sets it for the page already showing. Tapping a page opens the image gallery at
 * that position.
 */
package com.belbeza.lucid.mobile.app.views.images.pager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.constants.Extras;
import com.belbeza.lucid.mobile.app.database.DatabaseHelper;
import com.belbeza.lucid.mobile.app.listener.PageClickListener;
import com.belbeza.lucid.mobile.app.ui.helpers.ImageGalleryHelper;
import com.belbeza.lucid.mobile.app.ui.images.GalleryImage;
import com.belbeza.lucid.mobile.app.ui.images.GalleryUtils;
import com.belbeza.lucid.mobile.app.views.images.ImageDataSource;
import com.belbeza.lucid.mobile.app.views.images.ImageSelectionListener;
import com.belbeza.lucid.mobile.core.model.EntityImage;
import com.belbeza.lucid.mobile.core.model.FeatureImage;
import com.belbeza.lucid.mobile.core.model.StateImage;
import com.belbeza.lucid.mobile.core.utils.L;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Image pager fragment that supports swiping through a set of images
 */
public class ImagePagerFragment extends Fragment implements
        ImageDataSource,
        ImageSelectionListener,
        PageClickListener
{
    private static final String LOG_TAG = "ImagePagerFragment";

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.text_view)
    TextView mTextView;

    private ImagePagerAdapter mPagerAdapter;

    // Arguments
    private byte mItemType;
    private int mItemId;

    // Data
    private ArrayList<GalleryImage> mImages;

    /**
     * Created in onActivityCreated; onResume depends on that having run first.
     */
    private ImagePageListener mPageListener;

    /**
     * Returns a new instance of this fragment
     */
    public static ImagePagerFragment newInstance(byte itemType, int itemId)
    {
        Bundle args = new Bundle();

        args.putByte(Extras.EXTRAS_ITEM_TYPE, itemType);
        args.putInt(Extras.EXTRAS_ITEM_ID, itemId);

        ImagePagerFragment fragment = new ImagePagerFragment();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Call through to super class first
        super.onCreate(savedInstanceState);

        // Without arguments both fields stay 0, and type 0 matches no branch in getImages, so the
        // pager ends up empty.
        if (getArguments() != null)
        {
            mItemType = getArguments().getByte(Extras.EXTRAS_ITEM_TYPE);
            mItemId = getArguments().getInt(Extras.EXTRAS_ITEM_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the fragment layout
        View view = inflater.inflate(R.layout.image_pager_fragment, container, false);

        // Bind all ButterKnife views so they are accessible
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        // Call through to super class first
        super.onActivityCreated(savedInstanceState);

        // Get the images for this item
        mImages = getImages(mItemType, mItemId);

        // Setup the viewpager adapter
        mPagerAdapter = new ImagePagerAdapter(getActivity(), Glide.with(this));

        // The data source and listener are set before setAdapter, so the first getCount call
        // already sees the loaded list.
        mPagerAdapter.setDataSource(this);

        mPagerAdapter.setPageClickListener(this);

        // Setup the view pager
        mPageListener = new ImagePageListener();

        mViewPager.setAdapter(mPagerAdapter);

        // Keeps one page alive on each side of the current one. Pages farther away go through
        // destroyItem and are rebuilt when the user swipes back to them.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.addOnPageChangeListener(mPageListener);
    }

    /**
     * The page change listener fires only when the selection changes, so the counter for the page
     * already showing is set here on every resume.
     */
    @Override
    public void onResume()
    {
        // Call through to super class first
        super.onResume();

        // Initialize page number text
        mPageListener.onPageSelected(mViewPager.getCurrentItem());
    }

    @Override
    public int getItemCount()
    {
        return mImages != null ? mImages.size() : 0;
    }

    @Override
    public GalleryImage getItemAt(int position)
    {
        // A position at or beyond the list size gives null, and the adapter then clears that
        // page's image.
        return mImages != null && position < mImages.size() ? mImages.get(position) : null;
    }

    @Override
    public void onPageClicked(int position, View view)
    {
        L.d(LOG_TAG, "onPageClicked: " + position);

        // A tap on a page is handled the same way as a direct image selection.
        onImageSelected(position);
    }

    @Override
    public void onImageSelected(int position)
    {
        // Passes the whole image list and the tapped position to the gallery helper.
        ImageGalleryHelper.openImageGallery(getActivity(), mImages, -1, position);
    }

    /**
     * Collects the images for one item as gallery images and always returns a non-null list. An
     * unknown type gives an empty list. A SQLException is logged, and whatever was collected
     * before it is returned.
     */
    private ArrayList<GalleryImage> getImages(byte itemType, int itemId)
    {
        ArrayList<GalleryImage> galleryImages = new ArrayList<>();

        try
        {
            // Item types: 3 = entity, 1 = feature, 2 = state
            if (3 == itemType)
            {
                for (EntityImage entityImage : getHelper().getEntityImageDao().getImagesForEntity(itemId))
                {
                    galleryImages.add(GalleryUtils.convertImage(entityImage));
                }
            }
            else if (1 == itemType)
            {
                for (FeatureImage featureImage : getHelper().getFeatureImageDao().getImagesForFeature(itemId))
                {
                    galleryImages.add(GalleryUtils.convertImage(featureImage));
                }
            }
            else if (2 == itemType)
            {
                for (StateImage stateImage : getHelper().getStateImageDao().getImagesForState(itemId))
                {
                    galleryImages.add(GalleryUtils.convertImage(stateImage));
                }
            }
        }
        catch (SQLException e)
        {
            L.e(LOG_TAG, "Exception: " + e.getMessage(), e);
        }

        return galleryImages;
    }

    /**
     * Reaches the database helper through the application singleton on every call.
     */
    private static DatabaseHelper getHelper()
    {
        return LucidPlayer.getInstance().getDatabaseHelper();
    }

    public class ImagePageListener extends ViewPager.SimpleOnPageChangeListener
    {
        @Override
        public void onPageSelected(int position)
        {
            // mImages is not null here, because getImages always returns a list. The counter is
            // one-based: for position 0 of 5 images, the format gets 1 and 5.
            String pagerText = String.format(getResources().getString(R.string.pager_position),
                    (position + 1),
                    mImages.size());

            mTextView.setText(pagerText);
        }
    }
}
