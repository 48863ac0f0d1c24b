package com.belbeza.lucid.mobile.app.listener;

/**
 * Reports a thumbnail click by item type and item id.
 */
public interface ThumbnailClickListener {

  void onThumbnailClicked(byte itemType, int itemId);
}
