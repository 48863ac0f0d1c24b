package com.belbeza.lucid.mobile.app.listener;

/**
 * Reports the clicked item by type code and id.
 */
public interface ItemClickListener {

    void onItemClicked(byte itemType, int itemId);
}
