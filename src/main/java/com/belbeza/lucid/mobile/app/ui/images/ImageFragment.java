/*
 * Shows a single image in a fragment whose only input is the image path. newInstance stores the
 * path in the arguments Bundle and onCreate reads it back. Once the activity exists, the view is
 * filled through ImageLoader with Glide. A non-empty path is loaded, otherwise the image view is
 * cleared.
 */
package com.belbeza.lucid.mobile.app.ui.images;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.constants.Extras;
import com.belbeza.lucid.mobile.app.views.images.utils.ImageLoader;
import com.belbeza.lucid.mobile.core.utils.L;
import com.belbeza.lucid.mobile.core.utils.StringUtils;

public class ImageFragment extends Fragment {

    private static final String LOG_TAG = "ImageFragment";

    private String mImagePath;
    private RequestManager mGlide;
    private RequestOptions mOptions;

    /**
     * The path goes through the arguments rather than a field, so it survives when the system
     * recreates the fragment.
     */
    public static ImageFragment newInstance(String imagePath) {

        Bundle args = new Bundle();
        args.putString(Extras.EXTRAS_CONTENT_PATH, imagePath);

        ImageFragment fragment = new ImageFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments mImagePath stays null, and the image view is later cleared instead of
        // loaded.
        if (getArguments() != null) {
            mImagePath = getArguments().getString(Extras.EXTRAS_CONTENT_PATH);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.image_pager_image_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Glide is bound to this fragment, so its requests follow the fragment's lifecycle.
        mGlide = Glide.with(this);
        mOptions = new RequestOptions();

        ImageView imageView = (ImageView) getView().findViewById(R.id.image_view);

        if (StringUtils.isNotEmpty(mImagePath)) {
            L.d(LOG_TAG, "loading image from path: " + mImagePath);

            ImageLoader.loadImage(mGlide, imageView, mImagePath, mOptions);

        } else {
            ImageLoader.clearImage(mGlide, imageView);
        }
    }
}
