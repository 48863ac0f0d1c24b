package com.belbeza.lucid.mobile.app.listener;

/**
 * Reports a media click by media type, item type and item id.
 */
public interface MediaClickListener {

    void onMediaClicked(byte mediaType, byte itemType, int itemId);
}
