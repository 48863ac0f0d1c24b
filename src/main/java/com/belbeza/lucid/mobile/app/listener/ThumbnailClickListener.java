package com.belbeza.lucid.mobile.app.listener;

/**
 * Reports a thumbnail click by media id and position.
 */
public interface ThumbnailClickListener {

  void onThumbnailClicked(byte mediaId, int position);
}
