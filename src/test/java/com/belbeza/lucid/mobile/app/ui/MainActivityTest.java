package com.belbeza.lucid.mobile.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belbeza.lucid.mobile.app.database.DatabaseManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void closeKey() {
        DatabaseManager.closeHelper("samplekey");
    }

    @Test
    public void launcherOpensTheKeyOnTheFeaturesPage() {
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("title: " + main.getSupportActionBar().getTitle());
        assertEquals(MainActivity.PAGE_FEATURES, main.getPageIndex());
    }
}
