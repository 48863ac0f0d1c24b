/*
 * Callbacks for a WebView page load starting, with URL and favicon, and finishing.
 */
package com.belbeza.lucid.mobile.app.listener;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface WebViewPageListener {

  void onPageLoadStarted(WebView view, String url, Bitmap favicon);

  void onPageLoadFinished(WebView view, String url);
}
