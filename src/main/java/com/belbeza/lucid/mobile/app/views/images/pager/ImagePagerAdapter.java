/*
 * Supplies ViewPager pages that each show one gallery image. instantiateItem inflates a page,
 * stores a ViewHolder in its tag, binds the image for that position through ImageLoader and adds
 * the page to the container; destroyItem removes it again. The page count and the images come from
 * the DataSource given to setDataSource, and taps go to an optional PageClickListener. Without a
 * data source getCount reports zero, so no page is built until one is set.
 */
package com.belbeza.lucid.mobile.app.views.images.pager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.listener.PageClickListener;
import com.belbeza.lucid.mobile.app.model.DataSource;
import com.belbeza.lucid.mobile.app.ui.images.GalleryImage;
import com.belbeza.lucid.mobile.app.views.images.utils.ImageLoader;

/**
 * Image gallery pager adapter
 */
public class ImagePagerAdapter extends PagerAdapter
{
    private static final String LOG_TAG = "ImagePagerAdapter";

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final RequestManager mGlide;
    /**
     * One centre-crop option set, built in the constructor and passed to each image load this
     * adapter makes.
     */
    private final RequestOptions mOptions;

    private DataSource<GalleryImage> mDataSource;
    private PageClickListener mPageClickListener;

    /**
     * Construct a new view pager adapter
     *
     * @param context The context
     * @param glide   The glide request manager
     */
    public ImagePagerAdapter(@NonNull Context context, @NonNull RequestManager glide)
    {
        mContext = context;

        mGlide = glide;

        mInflater = LayoutInflater.from(context);

        mOptions = new RequestOptions().centerCrop();
    }

    public void setDataSource(DataSource<GalleryImage> dataSource)
    {
        mDataSource = dataSource;
    }

    public void setPageClickListener(PageClickListener pageClickListener)
    {
        mPageClickListener = pageClickListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // The inflated page is its own key object, so the layout's root view must be a ViewGroup
        // for this cast to succeed.
        container.removeView((ViewGroup) object);
    }

    @Override
    public int getCount()
    {
        return mDataSource != null ? mDataSource.getItemCount() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // instantiateItem returns the page view itself as the key, so checking identity is enough
        // to match a view to its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, final int position)
    {
        View view = newPagerView(viewGroup);

        bindPagerView(view, position);

        viewGroup.addView(view);

        return view;
    }

    private void bindPagerView(View view, final int position)
    {
        ViewHolder holder = (ViewHolder) view.getTag();

        // A new listener is set on each bind and captures the page position. The listener field is
        // read only at click time, so it can be set or cleared after pages already exist.
        holder.imageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (mPageClickListener != null)
                {
                    mPageClickListener.onPageClicked(position, view);
                }
            }
        });

        // The data source is not null-checked here. This runs only from instantiateItem, which
        // ViewPager calls only while getCount is above zero, and that needs a data source.
        GalleryImage item = mDataSource.getItemAt(position);

        if (item != null)
        {
            ImageLoader.loadImage(mGlide, holder.imageView, item.getPath(), mOptions);
        }
        else
        {
            // A null item cancels any pending load and removes the drawable, so the page shows no
            // image.
            ImageLoader.clearImage(mGlide, holder.imageView);
        }
    }

    private View newPagerView(ViewGroup container)
    {
        View view = mInflater.inflate(R.layout.image_pager_image_fragment, container, false);

        view.setTag(new ImagePagerAdapter.ViewHolder(view));

        return view;
    }

    private static class ViewHolder
    {
        ImageView imageView;

        public ViewHolder(View view)
        {
            imageView = (ImageView) view.findViewById(R.id.image_view);
        }
    }
}
