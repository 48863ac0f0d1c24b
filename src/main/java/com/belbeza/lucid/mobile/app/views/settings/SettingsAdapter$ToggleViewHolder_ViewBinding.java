/*
 * Wires a ToggleViewHolder's two text views and its Switch to the views with matching ids in the
 * row. Unbind nulls them again so the holder stops referencing the row's views.
 */
package com.belbeza.lucid.mobile.app.views.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbeza.lucid.mobile.R;

public class SettingsAdapter$ToggleViewHolder_ViewBinding implements Unbinder {
  private SettingsAdapter.ToggleViewHolder target;

  @UiThread
  public SettingsAdapter$ToggleViewHolder_ViewBinding(SettingsAdapter.ToggleViewHolder target,
      View source) {
    this.target = target;

    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_view_1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_view_2, "field 'textView2'", TextView.class);
    // The toggle must be a Switch; a view of another type under this id fails the lookup.
    target.toggle = Utils.findRequiredViewAsType(source, R.id.toggle, "field 'toggle'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsAdapter.ToggleViewHolder target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView1 = null;
    target.textView2 = null;
    target.toggle = null;
  }
}
