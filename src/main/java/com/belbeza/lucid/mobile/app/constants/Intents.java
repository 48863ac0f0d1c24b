/*
 * Request codes for activity results, plus extra keys that tell a started screen what to do on
 * start.
 */
package com.belbeza.lucid.mobile.app.constants;

public interface Intents {
    int REQUEST_FEATURE = 1001;
    int REQUEST_HISTORY = 1002;
    int REQUEST_SETTINGS = 1003;

    String INTENTS_ON_START = "_on_start";
    String INTENTS_HELP_ON_START = "_help_on_start";
    String INTENTS_WELCOME_ON_START = "_welcome_on_start";
    String INTENTS_INIT_ON_START = "_init_on_start";
}
