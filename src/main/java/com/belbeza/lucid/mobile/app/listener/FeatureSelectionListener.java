package com.belbeza.lucid.mobile.app.listener;

/**
 * Called with the resource id of the chosen feature.
 */
public interface FeatureSelectionListener {

  void onFeatureSelected(int resId);
}
