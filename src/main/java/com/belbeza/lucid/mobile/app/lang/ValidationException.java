/*
 * Checked exception carrying an int resource id, read back through getResourceId; the second
 * constructor also keeps a cause.
 */
package com.belbeza.lucid.mobile.app.lang;

public class ValidationException
    extends Exception {

  private static final long serialVersionUID = 1L;

  private int resId = -1;


  public ValidationException(int resId) {
    this.resId = resId;
  }

  public ValidationException(int resId, Throwable e) {
    super(e);

    this.resId = resId;
  }

  public int getResourceId() {
    return resId;
  }
}
