package com.belbeza.lucid.mobile.app.ui;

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
        intent.putExtra("_on_start", true);
        intent.putExtra("_init_on_start", true);
        intent.putExtra("_welcome_on_start", true);
        startActivity(intent);
        finish();
    }
}
