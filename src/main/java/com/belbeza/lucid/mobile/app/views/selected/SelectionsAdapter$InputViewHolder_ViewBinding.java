/*
 * Finds the numeric input text and the checkbox image in a child input row, assigns them to an
 * InputViewHolder's fields, and sets them back to null in unbind. The constructor records the
 * target and fills it in one step, and each binding may be unbound only once.
 */
package com.belbeza.lucid.mobile.app.views.selected;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbeza.lucid.mobile.R;

public class SelectionsAdapter$InputViewHolder_ViewBinding implements Unbinder {
  private SelectionsAdapter.InputViewHolder target;

  @UiThread
  public SelectionsAdapter$InputViewHolder_ViewBinding(SelectionsAdapter.InputViewHolder target,
      View source) {
    this.target = target;

    target.numericInput = Utils.findRequiredViewAsType(source, R.id.numeric_input, "field 'numericInput'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectionsAdapter.InputViewHolder target = this.target;
    // The target is read and cleared before the fields, so a repeated unbind finds null here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numericInput = null;
    target.checkBox = null;
  }
}
