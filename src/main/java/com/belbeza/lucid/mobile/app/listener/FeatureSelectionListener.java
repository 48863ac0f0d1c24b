package com.belbeza.lucid.mobile.app.listener;

/**
 * Called with the id of the chosen feature.
 */
public interface FeatureSelectionListener {

  void onFeatureSelected(int featureId);
}
