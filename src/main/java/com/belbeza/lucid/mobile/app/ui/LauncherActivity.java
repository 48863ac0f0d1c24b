package com.belbeza.lucid.mobile.app.ui;

import com.belbeza.lucid.mobile.app.constants.Intents;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The app's start: opens the main screen with the extras it reads on start (show the warning,
 * open the key, show the welcome), then finishes.
 */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(Intents.INTENTS_ON_START, true);
        intent.putExtra(Intents.INTENTS_INIT_ON_START, true);
        intent.putExtra(Intents.INTENTS_WELCOME_ON_START, true);
        startActivity(intent);
        // Finishing keeps the launcher off the back stack, so Back from the main screen does not
        // return here.
        finish();
    }
}
