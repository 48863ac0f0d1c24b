package com.belbeza.lucid.mobile.app.ui.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.listener.ViewClickListener;
import com.belbeza.lucid.mobile.app.model.DataSource;
import com.belbeza.lucid.mobile.app.ui.TouchImageView;
import com.belbeza.lucid.mobile.app.views.images.utils.ImageLoader;

/**
 * With more than one image the pager holds two extra pages, a copy of the last before the first
 * and a copy of the first after the last, so swiping wraps around.
 */
public class ImageGalleryAdapter extends PagerAdapter implements View.OnClickListener {

    private final String LOG_TAG = ImageGalleryAdapter.class.getSimpleName();

    private DataSource<GalleryImage> mDataSource;

    private final Context mContext;
    private final RequestManager mGlide;
    private final RequestOptions mOptions;
    private final LayoutInflater mInflater;
    private ViewClickListener mViewClickListener;

    /**
     * All pages share one placeholder option set and one Glide request manager supplied by the
     * caller.
     */
    public ImageGalleryAdapter(Context context, RequestManager glide) {

        mContext = context;

        mGlide = glide;

        mInflater = LayoutInflater.from(mContext);

        mOptions = new RequestOptions()
                .placeholder(R.drawable.ic_image_white_24dp);
    }

    /**
     * A data source must be set before the pager asks for items, since bindPagerView reads it
     * without a null check.
     */
    public void setDataSource(DataSource<GalleryImage> dataSource) {
        mDataSource = dataSource;
    }

    public void setViewClickListener(ViewClickListener listener) {
        mViewClickListener = listener;
    }

    // Adapter

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = newPagerView(container);
        bindPagerView(view, position);
        container.addView(view);

        return view;
    }

    @Override
    public int getCount() {
        // One image gives a count of 1 with no wrap pages; for example 3 images give a count of 5.
        int itemCount = getRealCount();

        if (itemCount > 1) {
            // Add an additional 2 items to support endless scrolling.
            itemCount += 2;
        }

        return itemCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast assumes the image_gallery_page layout root is a FrameLayout.
        container.removeView((FrameLayout) object);
    }

    // View.OnClickListener

    @Override
    public void onClick(View view) {
        if (mViewClickListener != null) {
            mViewClickListener.onViewClicked(view);
        }
    }

    private View newPagerView(ViewGroup parent) {

        // Create the view.
        View view = mInflater.inflate(R.layout.image_gallery_page, parent, false);

        // Add a viewHolder to reduce the amount of time spent using expensive calls to findViewById.
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.imageView = (TouchImageView) view.findViewById(R.id.image_view);
        // Every page reports taps on its image to the same listener, passing the tapped view.
        viewHolder.imageView.setOnClickListener(this);
        view.setTag(viewHolder);

        return view;
    }

    private void bindPagerView(View view, int position) {

        ViewHolder viewHolder = (ViewHolder) view.getTag();

        // A null item clears the view, so a page is never left showing an image from an earlier
        // binding.
        GalleryImage item = mDataSource.getItemAt(getRealPosition(position));

        if (item != null) {
            loadImage(viewHolder.imageView, item.getPath());
        } else {
            ImageLoader.clearImage(mGlide, viewHolder.imageView);
        }
    }

    public int getRealCount() {

        if (mDataSource != null) {
            return mDataSource.getItemCount();
        } else {
            return 0;
        }
    }

    // Maps the (possibly extended) position to a data position.
    // Given a position, the adapter returns an extended position that the ViewPager then uses.
    // The code below handles mapping the return value back to a data value.
    public int getRealPosition(int pagerPosition) {

        int itemCount = getRealCount();

        // For example with 3 images, pager positions 0 to 4 map to data positions 2, 0, 1, 2, 0.
        if (itemCount > 1) {
            // Subtract one from the viewPager position because the first adapter position is to the LEFT of the actual first element.
            int dataPosition = pagerPosition - 1;

            if (pagerPosition < 1) {
                // If the user is viewing the first item (position == 1) then they can swipe one position to the left (position == 0).
                // If they do swipe to the left then return the position of the last item in the data set.
                dataPosition = itemCount - 1;

            } else if (dataPosition == itemCount) {
                // If the user is viewing the last item (position == itemCount) then they can swipe one position to the right (position == itemCount+1).
                // If they do swipe to the right then return the position of the first item in the data set.
                dataPosition = 0;
            }

            return dataPosition;

        } else {
            // Return position unaltered.
            return pagerPosition;
        }
    }

    /**
     * The inverse of getRealPosition for real pages; for example with 3 images data position 0
     * opens at pager position 1.
     */
    public int getPagerPosition(int dataPosition) {

        int itemCount = getRealCount();

        if (itemCount > 1) {
            // Shift the data position one place to the right (+1) because the first adapter position is to the LEFT of the actual first element.
            return dataPosition + 1;

        } else {
            // Return data position unaltered.
            return dataPosition;
        }
    }

    /**
     * Loads as a bitmap into a custom target so the zoom can be reset to 1 once the new image is
     * set, rather than keeping the previous page's zoom.
     */
    private void loadImage(final TouchImageView imageView, String path) {

        ImageLoader.loadImageAsBitmap(
                mGlide,
                new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(
                            Bitmap bitmap, Transition<? super Bitmap> transition) {

                        imageView.setImageBitmap(bitmap);
                        imageView.setZoom(1.0f);
                    }
                },
                path,
                mOptions);
    }

    private static class ViewHolder {

        TouchImageView imageView;
    }
}
