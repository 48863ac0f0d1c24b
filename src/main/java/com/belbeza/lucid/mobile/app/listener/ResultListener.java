/*
 * Callback that delivers a single boolean result.
 */
package com.belbeza.lucid.mobile.app.listener;

public interface ResultListener {

  void onResult(boolean result);
}
