/*
 * Wires an ActionViewHolder's container and two text views to the views with matching ids inside a
 * row, and clears those fields again on unbind. The constructor fills them; unbind may be called
 * only once.
 */
package com.belbeza.lucid.mobile.app.views.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbeza.lucid.mobile.R;

public class SettingsAdapter$ActionViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null so that a second unbind is detected.
   */
  private SettingsAdapter.ActionViewHolder target;

  @UiThread
  public SettingsAdapter$ActionViewHolder_ViewBinding(SettingsAdapter.ActionViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws rather than leaving
    // the field null.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_view_1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_view_2, "field 'textView2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsAdapter.ActionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.textView1 = null;
    target.textView2 = null;
  }
}
