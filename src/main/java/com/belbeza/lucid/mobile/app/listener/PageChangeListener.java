/*
 * Callback reporting a page change by its int index.
 */
package com.belbeza.lucid.mobile.app.listener;

public interface PageChangeListener {

    void onPageChanged(int index);
}
