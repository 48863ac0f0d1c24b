/*
 * Generic callback that delivers a whole list of results of type T.
 */
package com.belbeza.lucid.mobile.app.listener;

import java.util.List;

public interface ResultsListener<T> {

  void onResults(List<T> results);
}
