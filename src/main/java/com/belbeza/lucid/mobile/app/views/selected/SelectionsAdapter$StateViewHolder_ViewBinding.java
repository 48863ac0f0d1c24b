/*
 * Binds the name text, thumbnail and checkbox of a state row into a StateViewHolder's fields and
 * sets them to null again in unbind. Because the stored target is cleared before the fields are, a
 * second unbind finds no target and throws instead of touching a holder it no longer owns.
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

public class SelectionsAdapter$StateViewHolder_ViewBinding implements Unbinder {
  private SelectionsAdapter.StateViewHolder target;

  @UiThread
  public SelectionsAdapter$StateViewHolder_ViewBinding(SelectionsAdapter.StateViewHolder target,
      View source) {
    this.target = target;

    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectionsAdapter.StateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what makes any later unbind call fail the null check above.
    this.target = null;

    target.itemName = null;
    target.thumbnail = null;
    target.checkBox = null;
  }
}
