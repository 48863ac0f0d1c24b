/*
 * Callback that receives loaded content as a single String.
 */
package com.belbeza.lucid.mobile.app.listener;

public interface ContentLoadedListener {

  void onContentLoaded(String content);
}
