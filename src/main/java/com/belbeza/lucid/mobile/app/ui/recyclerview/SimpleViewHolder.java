/*
 * Wraps an item view without adding anything, for adapters that need no holder fields.
 */
package com.belbeza.lucid.mobile.app.ui.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SimpleViewHolder extends RecyclerView.ViewHolder {

    public SimpleViewHolder(final View itemView) {
        super(itemView);
    }

}
