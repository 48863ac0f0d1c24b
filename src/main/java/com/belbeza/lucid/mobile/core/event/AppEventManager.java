/*
 * Process-wide event bus reached through instance(): listeners subscribe per key string, and
 * fireEvent hands an AppEvent to every listener under its key, synchronously on the calling
 * thread. A flag switched by enableEvents and disableEvents gates delivery, and events fired while
 * it is off are dropped, not queued. Registration, removal and firing all lock on the single
 * manager.
 */
package com.belbeza.lucid.mobile.core.event;

import com.belbeza.lucid.mobile.core.utils.L;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class AppEventManager {

	private static final String LOG_TAG = "AppEventManager";

	private static AppEventManager instance;

	/**
	 * Created on the first call and reused afterwards.
	 */
	public static AppEventManager instance() {
		if (instance == null) {
			instance = new AppEventManager();
		}
		return instance;
	}

	private boolean mEnableEvents;
	private Map<String, List<AppEventListener>> mListeners;

	private AppEventManager() {
		this.mEnableEvents = true;
		this.mListeners = new WeakHashMap<String, List<AppEventListener>>();
	}

	public synchronized void enableEvents() {
		this.mEnableEvents = true;
	}

	public synchronized void disableEvents() {
		this.mEnableEvents = false;
	}

	/**
	 * A listener registered twice under one key receives each event twice.
	 */
	public void registerListener(String key, AppEventListener listener) {
		L.d(LOG_TAG, "registerListener, key: "+ key +", listener: "+ listener);

		synchronized (this) {

			if (!mListeners.containsKey(key)) {
				this.mListeners.put(key, new ArrayList<AppEventListener>());
			}
			this.mListeners.get(key).add(listener);
		}
	}

	/**
	 * Removes the listener from every key's list, one occurrence per list; lists that become empty
	 * stay in the map.
	 */
	public void unregisterListener(AppEventListener listener) {
		L.d(LOG_TAG, "unregisterListener, listener: "+ listener);

		synchronized (this) {

			Iterator<String> keys = this.mListeners.keySet().iterator();
			String key;

			while (keys.hasNext()) {
				key = keys.next();

				this.mListeners.get(key).remove(listener);
			}
		}
	}

	public void fireEvent(AppEvent e) {
		L.d(LOG_TAG, "fireEvent, e: "+ e);

		synchronized (this) {

			if (mEnableEvents) {
				if (mListeners.containsKey(e.getKey())) {
					// Listeners run under the manager's lock, over a copy of the list, so a
					// listener may register or unregister during the callback.
					for (AppEventListener eventListener : new ArrayList<AppEventListener>(mListeners.get(e.getKey()))) {
						eventListener.onEvent(e.getKey(), e);
					}
				}
			}
		}
	}
}
