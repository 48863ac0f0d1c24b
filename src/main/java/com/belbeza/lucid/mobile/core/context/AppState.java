/*
 * Declares one shared string key constant, STATE_SELECTED, for app state lookups.
 */
package com.belbeza.lucid.mobile.core.context;

public interface AppState {

	String STATE_SELECTED = "state_selected";
}
