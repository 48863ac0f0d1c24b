package com.belbeza.lucid.mobile.app.listener;

/**
 * Delivers the entered number as a string, for the feature with the given id.
 */
public interface NumericInputListener {

    void onNumericInput(int featureId, String value);
}
