package com.belbeza.lucid.mobile.app.views.images.grid;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.ui.images.GalleryImage;
import com.belbeza.lucid.mobile.app.views.images.ImageDataSource;
import com.belbeza.lucid.mobile.app.views.images.ImageSelectionListener;
import com.belbeza.lucid.mobile.app.views.images.utils.ImageLoader;

/**
 * Grid Adapter
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridViewHolder> {

    private static final String LOG_TAG = "ImageGridAdapter";

    private final Context mContext;
    private final RequestManager mGlide;
    private final RequestOptions mOptions;
    private final LayoutInflater mInflater;

    private ImageDataSource mDataSource;
    private ImageSelectionListener mSelectionListener;

    // The default max number of images to display
    private int mMaxImages = -1;

    public ImageGridAdapter(Context context, RequestManager glide) {
        super();
        mContext    = context;
        mGlide      = glide;
        mInflater   = LayoutInflater.from(mContext);

        // Set glide options
        Drawable placeHolder = ContextCompat.getDrawable(mContext, R.drawable.ic_image_white_24dp);
        // The placeholder and error icons are tinted the same grey so loading and failed cells
        // look alike.
        DrawableCompat.setTint(placeHolder, ContextCompat.getColor(mContext, R.color.grey_400));
        Drawable error = ContextCompat.getDrawable(mContext, R.drawable.ic_broken_image_white_24dp);
        DrawableCompat.setTint(error, ContextCompat.getColor(mContext, R.color.grey_400));

        mOptions = new RequestOptions()
                .centerCrop()
                .placeholder(placeHolder)
                .error(error)
                ;
    }

    /**
     * Set the data source
     * @param dataSource the data source
     */
    public void setDataSource(@NonNull ImageDataSource dataSource) {
        mDataSource = dataSource;
    }

    /**
     * Set the selection listener
     * @param selectionListener The selection listener
     */
    public void setSelectionListener(ImageSelectionListener selectionListener) {
        mSelectionListener = selectionListener;
    }

    /**
     * Set the max images to display
     * @param maxImages Max images to display
     */
    public void setMaxImages(int maxImages) {
        mMaxImages = maxImages;
    }

    /**
     * Caps the visible cells at mMaxImages; for example, 15 images with a maximum of 9 gives 9
     * cells.
     */
    @Override
    public int getItemCount() {
        // Get the current item count
        int count = getDataCount();

        // Restrict count to max images
        if ((mMaxImages > 0) && (count > mMaxImages))  {
            count = mMaxImages;
        }
        return count;
    }

    /**
     * Get the adapter data count
     * @return Adapter data count
     */
    private int getDataCount() {
        // A data source must be set before the adapter is used; there is no null check.
        return mDataSource.getItemCount();
    }

    /**
     * Get an adapter data item
     * @return Adapter data item or null
     */
    private GalleryImage getDataItem(int position) {
        return mDataSource.getItemAt(position);
    }

    @Override
    public ImageGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create the layout
        View v = mInflater.inflate(R.layout.image_grid_image_view, parent, false);
        final ImageGridViewHolder viewHolder = new ImageGridViewHolder(v);

        // View click listener
        viewHolder.imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the holder's current adapter position, which may be NO_POSITION during
                // layout changes. The listener must be set, as it is not null-checked.
                mSelectionListener.onImageSelected(viewHolder.getAdapterPosition());
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ImageGridViewHolder holder, int position) {
        // Get the image
        GalleryImage image = getDataItem(position);

        // Update the image view
        if (image != null) {
            ImageLoader.loadImage(mGlide, holder.imageView, image.getPath(), mOptions);
        } else {
            ImageLoader.clearImage(mGlide, holder.imageView);
        }

        // Are we displaying more images view?
        int restrictedCount = getItemCount();
        int dataCount = getDataCount();
        // The number of images hidden by the cap; for example, 15 - 9 = 6.
        int remainingCount = (dataCount - restrictedCount);
        // Only the last visible cell can carry the "more images" overlay.
        boolean lastItem = ((position + 1) == restrictedCount);

        // Show remaining images
        if (lastItem && (remainingCount > 0)) {
            bindMoreImagesView(holder, remainingCount);
        } else {
            // Remove more images view
            removeMoreImagesView(holder);
        }
    }


    /**
     * Bind a more images view
     * @param holder The view holder
     * @param remainingImagesCount Remaining images count
     */
    private void bindMoreImagesView(ImageGridViewHolder holder, int remainingImagesCount) {
        // Get the overlay view
        View overlay = holder.imageLayout.findViewById(R.id.overlay);

        // Add overlay view to the image layout if required
        if (overlay == null) {
            // Inflated lazily the first time it is needed, then reused through findViewById on
            // later binds.
            overlay = mInflater.inflate(R.layout.image_grid_image_overlay, holder.imageLayout, false);
            holder.imageLayout.addView(overlay);
        }

        // Update the text view with the number of images remaining
        TextView textView = overlay.findViewById(R.id.text_view);
        textView.setText(mContext.getString(R.string.image_overlay_count, remainingImagesCount));

        // Show the view
        overlay.setVisibility(View.VISIBLE);
    }

    /**
     * Remove a more images view
     * @param holder The view holder
     */
    private void removeMoreImagesView(ImageGridViewHolder holder) {
        // Get the overlay view
        final View overlay = holder.imageLayout.findViewById(R.id.overlay);
        if (overlay != null) {
            overlay.setVisibility(View.GONE);
        }
    }

}
