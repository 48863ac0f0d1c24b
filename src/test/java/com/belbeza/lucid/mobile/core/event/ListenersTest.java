/*
 * Checks that an event listener and a preference listener may each unregister themselves from
 * inside their own callback without stopping delivery to the listener registered after them, and
 * that the removal holds for every later event or change.
 */
package com.belbeza.lucid.mobile.core.event;

import static org.junit.Assert.assertEquals;

import com.belbeza.lucid.mobile.app.helpers.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Event and preference listeners that unregister themselves while they are told.
 */
@RunWith(RobolectricTestRunner.class)
public class ListenersTest {

    private final List<String> told = new ArrayList<>();

    @Test
    public void aListenerMayUnregisterItselfWhileTheOthersAreStillTold() {
        AppEventManager events = AppEventManager.instance();
        AppEventListener once = new AppEventListener() {
            @Override
            public void onEvent(String name, AppEvent event) {
                told.add("once");
                events.unregisterListener(this);
            }
        };
        events.registerListener("state_selected", once);
        events.registerListener("state_selected", (name, event) -> told.add("always"));
        events.fireEvent(new AppEvent("state_selected", 2));
        events.fireEvent(new AppEvent("state_selected", 3));
        // On the first fire both are told, "once" first since it registered first; the second fire
        // reaches only "always".
        assertEquals("[once, always, always]", told.toString());

        told.clear();
        PreferencesHelper preferences = PreferencesHelper.instance();
        preferences.registerListener("_download_using_cellular", new PreferencesHelper.Listener() {
            @Override
            public void onPreferenceChanged(String key) {
                told.add("once");
                preferences.unregisterListener(this);
            }
        });
        preferences.registerListener("_download_using_cellular", key -> told.add("always"));
        preferences.setBoolean("_download_using_cellular", true);
        // Turning the preference back off is a second change, told only to "always", and leaves it
        // off for other tests.
        preferences.setBoolean("_download_using_cellular", false);
        assertEquals("[once, always, always]", told.toString());
    }
}
