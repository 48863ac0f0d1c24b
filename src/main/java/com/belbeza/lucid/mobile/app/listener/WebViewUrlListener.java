/*
 * Callback asked, per WebView URL load, whether to intercept it; returns boolean.
 */
package com.belbeza.lucid.mobile.app.listener;

import android.webkit.WebView;

public interface WebViewUrlListener {

  boolean shouldInterceptUrlLoading(WebView view, String url);
}
