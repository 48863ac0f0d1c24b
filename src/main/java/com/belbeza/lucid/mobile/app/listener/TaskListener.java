/*
 * Callback that delivers a task's outcome as a boolean.
 */
package com.belbeza.lucid.mobile.app.listener;

public interface TaskListener {

  void onTaskResult(boolean result);
}
