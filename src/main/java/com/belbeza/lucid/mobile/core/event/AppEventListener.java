/*
 * Callback run for each fired event, given the event's key alongside the event itself.
 */
package com.belbeza.lucid.mobile.core.event;

public interface AppEventListener {

	void onEvent(String key, AppEvent event);

}
