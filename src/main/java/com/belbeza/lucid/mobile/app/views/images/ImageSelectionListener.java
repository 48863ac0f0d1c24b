package com.belbeza.lucid.mobile.app.views.images;

/**
 * Listener notified when an image is selected
 */
public interface ImageSelectionListener {
    /**
     * Image in the grid has been selected
     * @param position Position of the selected image
     */
    void onImageSelected(int position);
}
