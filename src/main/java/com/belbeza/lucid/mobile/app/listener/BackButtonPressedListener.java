/*
 * Callback invoked on a back button press; it returns a boolean.
 */
package com.belbeza.lucid.mobile.app.listener;

public interface BackButtonPressedListener {

  boolean onBackButtonPressed();
}
