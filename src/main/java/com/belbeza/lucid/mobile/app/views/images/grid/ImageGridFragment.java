package com.belbeza.lucid.mobile.app.views.images.grid;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.ui.helpers.ImageGalleryHelper;
import com.belbeza.lucid.mobile.app.ui.images.GalleryImage;
import com.belbeza.lucid.mobile.app.views.images.ImageDataSource;
import com.belbeza.lucid.mobile.app.views.images.ImageSelectionListener;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Acts as both the data source and the selection listener for its grid adapter, backed by the
 * image list passed in as an argument.
 */
public class ImageGridFragment extends Fragment implements ImageDataSource, ImageSelectionListener {

    /** Arguments key for the images */
    private static final String EXTRA_IMAGES = "_images";

    /** Images */
    private ArrayList<GalleryImage> mImages;

    /** The grid adapter */
    private ImageGridAdapter mGridAdapter;

    /** The recycler view */
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

    /**
     * Create new instance of fragment
     * @param images Images to display
     */
    public static ImageGridFragment newInstance(List<GalleryImage> images) {
        Bundle args = new Bundle();
        // Copied into an ArrayList because the bundle needs one to store parcelables.
        args.putParcelableArrayList(EXTRA_IMAGES, new ArrayList<>(images));

        ImageGridFragment fragment = new ImageGridFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mImages = getArguments().getParcelableArrayList(EXTRA_IMAGES);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Get views
        View root = inflater.inflate(R.layout.image_grid_fragment, container, false);
        ButterKnife.bind(this, root);

        // Get number of columns and max images
        int columnsCount = getResources().getInteger(R.integer.image_grid_number_columns);
        // Resource integers allow different column counts and caps per configuration.
        int maxImages = getResources().getInteger(R.integer.image_grid_max_images);

        // Create adapter
        mGridAdapter = new ImageGridAdapter(getActivity(), Glide.with(this));
        mGridAdapter.setDataSource(this);
        mGridAdapter.setSelectionListener(this);
        mGridAdapter.setMaxImages(maxImages);

        // Layout manager
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), columnsCount);

        // Set adapter and layout manager
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mGridAdapter);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Load from saved instance
        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_IMAGES)) {
            // Restores the list only if a saved state holds it; nothing shown here writes that
            // key, so the list read from the arguments in onCreate stays.
            mImages = savedInstanceState.getParcelableArrayList(EXTRA_IMAGES);
        }
        // Create empty image list
        if (mImages == null) {
            // Ensures a non-null list after activity creation, though getItemCount also handles
            // null.
            mImages = new ArrayList<>();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onImageSelected(int position) {
        Timber.d("onImageSelected: %d", position);
        // Is position valid?
        if (getItemAt(position) == null) {
            Timber.w("unexpected position or null image: %d", position);
            return;
        }
        // Open image gallery
        ImageGalleryHelper.openImageGallery(getActivity(), mImages, -1, position);
    }

    /** {@inheritDoc} */
    @Override
    public int getItemCount() {
        return (mImages != null) ? mImages.size() : 0;
    }

    /** {@inheritDoc} */
    @Override
    public GalleryImage getItemAt(int position) {
        // Returns null for out-of-range positions; both the adapter and onImageSelected rely on
        // this.
        return ((position >= 0) && (position < getItemCount())) ? mImages.get(position) : null;
    }

}
