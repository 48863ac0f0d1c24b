/*
 * Serializable event made of a string key naming what happened and an optional value payload,
 * which stays null when the one-argument constructor is used. The constants supply key strings for
 * events.
 */
package com.belbeza.lucid.mobile.core.event;

import java.io.Serializable;

public class AppEvent implements Serializable {

	/**
	 * Fixed so that serialized events keep a stable class version id.
	 */
	private static final long serialVersionUID = -7184443395819623277L;

	public static final String RESTORE_SESSION = "restore_session";

	public static final String INIT_KEY = "init_key";

	// key reset
	public static final String RESTART_KEY = "restart_key";

	// entities
	public static final String ENTITIES_RESTORED = "entities_restored";
	public static final String ENTITIES_DISCARDED = "entities_discarded";

	public static final String FEATURE_SELECTED = "feature_selected";

	public static final String STATE_SELECTED = "state_selected";

	public static final String FEATURES_CHANGED = "features_changed";

	private final String key;
	private Object value;

	public AppEvent(String key) {
		this.key = key;
	}

	public AppEvent(String key, Object value) {
		this(key);
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public Object getValue() {
		return this.value;
	}

	/**
	 * The key is final, but the value may be replaced after construction.
	 */
	public void setValue(Object value) {
		this.value = value;
	}

	public String toString() {
		return "AppEvent[key=" + this.key + ",value=" + this.value + "]";
	}
}
