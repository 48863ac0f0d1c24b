/*
 * Fills the fragment's recycler view field from the given root view, and unbind releases it again.
 * Unbind may run only once: a second call finds the target already cleared and throws.
 */
package com.belbeza.lucid.mobile.app.views.images.grid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbeza.lucid.mobile.R;

/**
 * Binds recycler_view by id; a missing view fails at bind time.
 */
public class ImageGridFragment_ViewBinding implements Unbinder {
  private ImageGridFragment target;

  @UiThread
  public ImageGridFragment_ViewBinding(ImageGridFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageGridFragment target = this.target;
    // The check comes before the reference is dropped, so a repeated unbind fails loudly instead
    // of touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
