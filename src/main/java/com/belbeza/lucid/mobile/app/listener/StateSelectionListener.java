package com.belbeza.lucid.mobile.app.listener;

/**
 * imageOnly tells whether only the state's image was picked.
 */
public interface StateSelectionListener {

  void onStateSelected(int position, boolean imageOnly);
}
