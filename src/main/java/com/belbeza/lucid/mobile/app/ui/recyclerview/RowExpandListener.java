/*
 * Declares a callback that receives the position of a row that was expanded.
 */
package com.belbeza.lucid.mobile.app.ui.recyclerview;

public interface RowExpandListener {

    void onRowExpanded(int position);

}
