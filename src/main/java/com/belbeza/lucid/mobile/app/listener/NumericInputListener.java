package com.belbeza.lucid.mobile.app.listener;

/**
 * Delivers the entered number as a string, keyed by id.
 */
public interface NumericInputListener {

    void onNumericInput(int id, String value);
}
