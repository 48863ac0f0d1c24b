/*
 * Callback that receives entered text as a single String.
 */
package com.belbeza.lucid.mobile.app.listener;

public interface TextInputListener {

    void onTextInput(String text);
}
