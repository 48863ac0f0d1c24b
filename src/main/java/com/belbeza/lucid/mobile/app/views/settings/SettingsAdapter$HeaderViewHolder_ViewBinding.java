/*
 * Wires a HeaderViewHolder's single text view to the view with id text_view in the row, and clears
 * it on unbind. A second unbind throws because the target reference is already null.
 */
package com.belbeza.lucid.mobile.app.views.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbeza.lucid.mobile.R;

public class SettingsAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private SettingsAdapter.HeaderViewHolder target;

  @UiThread
  public SettingsAdapter$HeaderViewHolder_ViewBinding(SettingsAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no such view, so a constructed holder always has this field set.
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
