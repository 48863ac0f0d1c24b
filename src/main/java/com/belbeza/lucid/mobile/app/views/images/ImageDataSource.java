package com.belbeza.lucid.mobile.app.views.images;

import com.belbeza.lucid.mobile.app.model.DataSource;
import com.belbeza.lucid.mobile.app.ui.images.GalleryImage;

/** DataSource for image views providing GalleryImage items */
public interface ImageDataSource extends DataSource<GalleryImage> {
}
