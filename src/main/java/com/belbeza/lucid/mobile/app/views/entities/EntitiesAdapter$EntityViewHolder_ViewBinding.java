/*
 * Looks up the four child views of an entity row by id and stores them in the holder's fields,
 * then nulls those fields in unbind. The constructor fills every field at once, and unbind can
 * clear them only once.
 */
package com.belbeza.lucid.mobile.app.views.entities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbeza.lucid.mobile.R;

public class EntitiesAdapter$EntityViewHolder_ViewBinding implements Unbinder {
  private EntitiesAdapter.EntityViewHolder target;

  @UiThread
  public EntitiesAdapter$EntityViewHolder_ViewBinding(EntitiesAdapter.EntityViewHolder target,
      View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.row_layout, "field 'container'", ViewGroup.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.otherName = Utils.findRequiredViewAsType(source, R.id.other_name, "field 'otherName'", TextView.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntitiesAdapter.EntityViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // one time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields are cleared, so the binding keeps nothing
    // after unbind.
    this.target = null;

    target.container = null;
    target.name = null;
    target.otherName = null;
    target.thumbnail = null;
  }
}
