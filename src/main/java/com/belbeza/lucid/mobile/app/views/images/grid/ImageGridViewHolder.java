/*
 * Holds one grid cell's layout and image view, which ButterKnife fills from the item view when the
 * holder is built.
 */
package com.belbeza.lucid.mobile.app.views.images.grid;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbeza.lucid.mobile.R;

public class ImageGridViewHolder extends RecyclerView.ViewHolder {

    /** Image views */
    @BindView(R.id.image_layout) ViewGroup imageLayout;
    @BindView(R.id.image_view) ImageView imageView;

    /**
     * Constructor
     * @param itemView The view
     */
    public ImageGridViewHolder(View itemView) {
        super(itemView);
        // Binding happens in the constructor, so both fields are set before any adapter reads
        // them.
        ButterKnife.bind(this, itemView);
    }

}
