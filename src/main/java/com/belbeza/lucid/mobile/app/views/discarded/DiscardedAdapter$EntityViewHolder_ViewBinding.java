/*
 * Binds the six view fields of a DiscardedAdapter.EntityViewHolder from its row view by resource
 * ID, and clears them again on unbind. The constructor fills all six in one pass, and unbind nulls
 * the same fields so the holder no longer refers to the row's views.
 */
package com.belbeza.lucid.mobile.app.views.discarded;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbeza.lucid.mobile.R;

public class DiscardedAdapter$EntityViewHolder_ViewBinding implements Unbinder {
  private DiscardedAdapter.EntityViewHolder target;

  @UiThread
  public DiscardedAdapter$EntityViewHolder_ViewBinding(DiscardedAdapter.EntityViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the ID is absent from the row or the view is not of the requested
    // type; the quoted field name goes into that error message.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", ViewGroup.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.otherName = Utils.findRequiredViewAsType(source, R.id.other_name, "field 'otherName'", TextView.class);
    target.thumbLayout = Utils.findRequiredViewAsType(source, R.id.thumb_layout, "field 'thumbLayout'", ViewGroup.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.discardedLayout = Utils.findRequiredViewAsType(source, R.id.discarded_layout, "field 'discardedLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscardedAdapter.EntityViewHolder target = this.target;
    // target is nulled just below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.name = null;
    target.otherName = null;
    target.thumbLayout = null;
    target.thumbnail = null;
    target.discardedLayout = null;
  }
}
