/*
 * Binds the fragment's close button, title, web view and progress bar from a given root view,
 * wires the close button's clicks to onViewClicked, and undoes all of it on unbind.
 */
package com.belbeza.lucid.mobile.app.views.why_discarded;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.lucid.mobile.R;

public class WhyDiscardedFragment_ViewBinding implements Unbinder {
  private WhyDiscardedFragment target;

  /**
   * The close button is kept separately so unbind can detach its listener even after the target's
   * fields are nulled.
   */
  private View closeButtonView;

  @UiThread
  public WhyDiscardedFragment_ViewBinding(final WhyDiscardedFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close_button, "field 'closeButton' and method 'onViewClicked'");
    target.closeButton = Utils.castView(view, R.id.close_button, "field 'closeButton'", ImageButton.class);
    closeButtonView = view;
    // The debouncing listener ignores clicks that come in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhyDiscardedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeButton = null;
    target.title = null;
    target.webView = null;
    target.progressBar = null;

    // Removing the listener stops later clicks from reaching a fragment whose fields are already
    // null.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
