/*
 * Fills the view holder's layout and image fields from its item view in the constructor, and
 * unbind releases both fields. The holder reference is dropped before the fields are cleared, so a
 * second unbind throws instead of clearing again.
 */
package com.belbeza.lucid.mobile.app.views.images.grid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbeza.lucid.mobile.R;

/**
 * Binds image_layout, image_view by id; a missing view fails at bind time.
 */
public class ImageGridViewHolder_ViewBinding implements Unbinder {
  private ImageGridViewHolder target;

  @UiThread
  public ImageGridViewHolder_ViewBinding(ImageGridViewHolder target, View source) {
    this.target = target;

    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'imageLayout'", ViewGroup.class);
    // Both lookups run in the constructor, so a layout lacking either id fails before the holder
    // is used.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageGridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With the reference already cleared, any later unbind stops at the null check above.
    this.target = null;

    target.imageLayout = null;
    target.imageView = null;
  }
}
