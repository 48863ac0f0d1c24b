package com.belbeza.lucid.mobile.app.listener;

/**
 * Reports whether a search found anything.
 */
public interface SearchListener {

  void searchResults(boolean foundResults);
}
