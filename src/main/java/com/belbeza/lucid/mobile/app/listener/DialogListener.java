package com.belbeza.lucid.mobile.app.listener;

import java.io.Serializable;

/**
 * The button code and data depend on the dialog given by id.
 */
public interface DialogListener {

  void onDialogResult(int id, int button, Serializable data);
}
