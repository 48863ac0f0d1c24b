/*
 * Keeps an in-memory map of app values by string key and calls the listeners registered for a key
 * when its value is written. Typed getters cast the stored object and return the default when the
 * key is absent or maps to null. setValue writes and notifies only on a change, while updateValue
 * always writes and notifies. Every public method locks on the instance, so reads, writes and
 * registrations don't interleave.
 */
package com.belbeza.lucid.mobile.core.context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class AppStateManager {

	private Map<String, Object> values = new HashMap<String, Object>();
	private Map<String, List<AppStateChangeListener>> listeners = new WeakHashMap<String, List<AppStateChangeListener>>();

	public interface AppStateChangeListener {

		public void appStateChanged(String key, Object newValue);
	}

	/**
	 * Duplicates are not filtered: a listener added twice is called twice per change.
	 */
	public void registerListener(String key, AppStateChangeListener listener) {

		synchronized (this) {

			if (!listeners.containsKey(key)) {
				this.listeners.put(key, new ArrayList<AppStateChangeListener>());
			}
			this.listeners.get(key).add(listener);
		}
	}

	/**
	 * Removes one occurrence; the key's list remains even when it becomes empty.
	 */
	public void unregisterListener(String key, AppStateChangeListener listener) {

		synchronized (this) {

			if (this.listeners.containsKey(key)) {
				this.listeners.get(key).remove(listener);
			}
		}
	}

	public boolean contains(String key) {
		synchronized (this) {
			return values.containsKey(key);
		}
	}

	/**
	 * A key mapped to a non-String value throws ClassCastException from the cast; getInt and
	 * getBoolean behave the same way for their types.
	 */
	public String getString(String key, String defaultValue) {
		synchronized (this) {
			String value = (String) values.get(key);
			if (value == null) {
				value = defaultValue;
			}
			return value;
		}
	}

	public int getInt(String key, int defaultValue) {
		synchronized (this) {
			Integer value = (Integer) values.get(key);
			if (value == null) {
				return defaultValue;
			}
			return value.intValue();
		}
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		synchronized (this) {
			Boolean value = (Boolean) values.get(key);
			if (value == null) {
				return defaultValue;
			}
			return value.booleanValue();
		}
	}

	public void setValue(String key, Object value) {
		synchronized (this) {
			Object currentValue = this.values.get(key);
			// Example: setValue("a", 1) twice notifies once, because the second call finds an
			// equal value. A null current value always counts as a change, even when the new value
			// is null too.
			if ((currentValue == null) || (!currentValue.equals(value))) {
				this.values.put(key, value);

				// notify listeners
				notifyListeners(key, value);
			}
		}
	}

	public void updateValue(String key, Object value) {
		synchronized (this) {
			// update the value
			this.values.put(key, value);

			// notify listeners
			notifyListeners(key, value);
		}
	}

	/**
	 * Listeners run in registration order on the caller's thread while the setter still holds the
	 * lock.
	 */
	private void notifyListeners(String key, Object value) {
		if (listeners.containsKey(key)) {

			List<AppStateChangeListener> appListeners = listeners.get(key);
			for (AppStateChangeListener listener : appListeners) {
				listener.appStateChanged(key, value);
			}
		}
	}

}
