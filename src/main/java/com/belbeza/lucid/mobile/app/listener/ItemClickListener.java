package com.belbeza.lucid.mobile.app.listener;

/**
 * Reports the clicked item by type code and position.
 */
public interface ItemClickListener {

    void onItemClicked(byte itemType, int position);
}
