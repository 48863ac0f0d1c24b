/*
 * Positional read access to Model items: a count plus lookup by position.
 */
package com.belbeza.lucid.mobile.app.model;

import com.belbeza.lucid.mobile.core.model.Model;

public interface DataSource<T extends Model> {

  T getItemAt(int position);

  int getItemCount();
}
