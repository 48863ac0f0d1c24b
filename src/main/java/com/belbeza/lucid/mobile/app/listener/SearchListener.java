package com.belbeza.lucid.mobile.app.listener;

/**
 * Reports whether the list is left filtered by a search.
 */
public interface SearchListener {

  void searchResults(boolean filtered);
}
