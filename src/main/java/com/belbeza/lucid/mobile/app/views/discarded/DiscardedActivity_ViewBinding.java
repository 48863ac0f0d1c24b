/*
 * ButterKnife unbinder for DiscardedActivity. The constructor finds the toolbar and the recycler
 * view in the given root and stores them in the activity's fields. Unbind nulls both fields and
 * the target, so it can run only once.
 */
package com.belbeza.lucid.mobile.app.views.discarded;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbeza.lucid.mobile.R;

/**
 * Binds toolbar, recycler_view by id; a missing view fails at bind time.
 */
public class DiscardedActivity_ViewBinding implements Unbinder {
  private DiscardedActivity target;

  @UiThread
  public DiscardedActivity_ViewBinding(DiscardedActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscardedActivity_ViewBinding(DiscardedActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Each lookup throws if the id is missing or if the view is of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscardedActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
