package com.belbeza.lucid.mobile.app.listener;

/**
 * selected tells whether the state is to be selected (true) or unselected (false).
 */
public interface StateSelectionListener {

  void onStateSelected(int stateId, boolean selected);
}
