package com.belbeza.lucid.mobile.app.listener;

/**
 * Reports a media click by type, media id and position.
 */
public interface MediaClickListener {

    void onMediaClicked(byte mediaType, byte mediaId, int position);
}
