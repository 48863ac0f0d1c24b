package com.belbeza.lucid.mobile.app.listener;

import java.io.Serializable;

/**
 * The result code and data depend on the dialog given by the request code.
 */
public interface DialogListener {

  void onDialogResult(int requestCode, int resultCode, Serializable data);
}
