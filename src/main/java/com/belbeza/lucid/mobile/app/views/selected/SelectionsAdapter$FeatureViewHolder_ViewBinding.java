/*
 * Looks up the six views of a feature row inside the given root view and stores each in the
 * matching field of a FeatureViewHolder, then sets those fields back to null in unbind. Each
 * lookup is a required one, so a row layout lacking any of these ids fails while the binding is
 * being built rather than later when a field is read. The constructor both records the target and
 * fills it, and unbind can run only once per binding.
 */
package com.belbeza.lucid.mobile.app.views.selected;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbeza.lucid.mobile.R;

public class SelectionsAdapter$FeatureViewHolder_ViewBinding implements Unbinder {
  private SelectionsAdapter.FeatureViewHolder target;

  @UiThread
  public SelectionsAdapter$FeatureViewHolder_ViewBinding(SelectionsAdapter.FeatureViewHolder target,
      View source) {
    this.target = target;

    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", ViewGroup.class);
    target.textMedia = Utils.findRequiredViewAsType(source, R.id.text_media, "field 'textMedia'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'rightArrow'", ImageView.class);
    target.childLayout = Utils.findRequiredViewAsType(source, R.id.child_layout, "field 'childLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectionsAdapter.FeatureViewHolder target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.textMedia = null;
    target.itemName = null;
    target.thumbnail = null;
    target.rightArrow = null;
    target.childLayout = null;
  }
}
