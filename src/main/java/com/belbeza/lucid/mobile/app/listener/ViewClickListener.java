/*
 * Callback reporting a click on an Android View, passing that view.
 */
package com.belbeza.lucid.mobile.app.listener;

import android.view.View;

public interface ViewClickListener {

  void onViewClicked(View v);
}
