/*
 * Process-wide singleton around the system ConnectivityManager, created lazily from the
 * application context. It answers whether any network, or Wi-Fi specifically, is connected at the
 * moment of the call; nothing is cached between calls.
 */
package com.belbeza.lucid.mobile.app.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belbeza.lucid.mobile.LucidPlayer;

public class ConnectivityHelper {
    private static ConnectivityHelper instance;
    private ConnectivityManager mConnManager;

    /**
     * The second null check under the class lock means concurrent first callers construct only one
     * instance.
     */
    public static ConnectivityHelper instance() {
        if(instance == null) {
            synchronized (ConnectivityHelper.class) {
                if(instance == null) {
                    instance = new ConnectivityHelper(LucidPlayer.getContext());
                }
            }
        }
        return instance;
    }

    private ConnectivityHelper(Context context) {
        mConnManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = mConnManager.getActiveNetworkInfo();
        // No active network means no connection; an active network that is still connecting also
        // yields false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public boolean isWifiConnected() {
        NetworkInfo networkInfo = mConnManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Queries the Wi-Fi network by type rather than the active one, so it reports Wi-Fi state
        // even when Wi-Fi is not the active network.
        return networkInfo != null && networkInfo.isConnected();
    }

    public interface Listener {
        void onNetworkChanged();
    }
}
