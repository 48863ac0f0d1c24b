/*
 * Reads and writes boolean settings for the settings screen by handing each call to the shared
 * PreferencesHelper instance, logging each key. When created, it passes itself to the view through
 * setPresenter, so the view can call it from then on.
 */
package com.belbeza.lucid.mobile.app.views.settings;

import android.content.SharedPreferences;

import com.belbeza.lucid.mobile.app.helpers.PreferencesHelper;

import timber.log.Timber;

public class SettingsPresenter implements SettingsContract.Presenter {

    private SettingsContract.View mView;
    private SharedPreferences mSharedPrefs;


    public SettingsPresenter(SettingsContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }


    @Override
    public void dispose() {
        // Only logs; no resources are released here.
        Timber.d("dispose...");
    }


    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        Timber.d("getBoolean: %s", key);
        return PreferencesHelper.instance().getBoolean(key, defaultValue);
    }

    @Override
    public void setBoolean(String key, boolean value) {
        Timber.d("setBoolean: %s, value: %b", key, value);
        PreferencesHelper.instance().setBoolean(key, value);
    }

}
