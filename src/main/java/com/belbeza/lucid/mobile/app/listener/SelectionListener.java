/*
 * Callback reporting a selection by its int position.
 */
package com.belbeza.lucid.mobile.app.listener;

public interface SelectionListener {

    void onSelected(int position);
}
