/*
 * Singleton over the app's default SharedPreferences that reads and writes booleans and fans out
 * change events per key. It registers itself with SharedPreferences and forwards each changed key
 * to the Listeners registered for that key. Registration, removal and notification all synchronize
 * on the instance, so a listener list is never modified by another thread mid-iteration.
 */
package com.belbeza.lucid.mobile.app.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.core.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import timber.log.Timber;

public class PreferencesHelper implements SharedPreferences.OnSharedPreferenceChangeListener {

    public interface Listener {
        void onPreferenceChanged(String key);
    }

    private static volatile PreferencesHelper instance;

    /**
     * Maps each key to its listeners. The same listener can be added twice under one key and is
     * then notified twice.
     */
    private WeakHashMap<String, List<Listener>> mListeners = new WeakHashMap<>();
    private SharedPreferences mSharedPrefs;

    public static PreferencesHelper instance() {
        if(instance == null) {
            synchronized (PreferencesHelper.class) {
                if(instance == null) {
                    instance = new PreferencesHelper(LucidPlayer.getContext());
                }
            }
        }

        return instance;
    }

    private PreferencesHelper(Context context) {
        mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // While registered, this instance receives onSharedPreferenceChanged for every key, and
        // that method forwards the key to notifyListeners.
        mSharedPrefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        notifyListeners(key);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSharedPrefs.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = mSharedPrefs.edit();
        editor.putBoolean(key, value);
        // commit() writes synchronously before returning, unlike apply().
        editor.commit();
    }

    public void registerListener(String key, Listener listener) {
        synchronized(this) {
            List<Listener> listeners = mListeners.get(key);
            // The first listener registered for a key creates that key's list.
            if (listeners == null) {
                listeners = new ArrayList<>();
                mListeners.put(key, listeners);
            }
            listeners.add(listener);
        }
    }

    /**
     * Scans every key and removes one occurrence wherever the listener appears, so a listener
     * added twice under a key remains once. Emptied lists stay in the map.
     */
    public void unregisterListener(Listener listener) {
        synchronized (this) {
            for(String key : mListeners.keySet()) {
                List<Listener> listeners = mListeners.get(key);

                if(listeners != null && listeners.contains(listener)) {
                    listeners.remove(listener);
                }
            }
        }
    }

    private void notifyListeners(String key) {
        Timber.d("notifyListeners: %s", key);
        synchronized(this) {
            // Listeners run while the lock is held, over a copy of the list, so a listener may
            // register or unregister during notification.
            List<Listener> listeners = mListeners.get(key);
            if(CollectionUtils.isNotEmpty(listeners)) {
                for (Listener listener : new ArrayList<>(listeners)) {
                    listener.onPreferenceChanged(key);
                }
            }
        }
    }
}
