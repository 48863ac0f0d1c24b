/*
 * Callback reporting a page click by index, with the clicked View.
 */
package com.belbeza.lucid.mobile.app.listener;

import android.view.View;

public interface PageClickListener {

    void onPageClicked(int index, View view);
}
