/*
 * Receives broadcasts without acting on them: onReceive has an empty body.
 */
package com.belbeza.lucid.mobile.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
