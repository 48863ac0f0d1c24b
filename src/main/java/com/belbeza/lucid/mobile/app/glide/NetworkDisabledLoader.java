/*
 * Glide model loader that decides per request whether a URL may go to the network. Each time
 * buildLoadData runs, it re-reads connectivity and the cellular-download preference, then returns
 * either an OkHttp stream fetcher or a fetcher that fails at once. The constructor, each built
 * load and a preference listener registered at construction all write one shared boolean flag.
 * Factory passes the same call factory to each loader it builds.
 */
package com.belbeza.lucid.mobile.app.glide;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.belbeza.lucid.mobile.app.helpers.ConnectivityHelper;
import com.belbeza.lucid.mobile.app.helpers.PreferencesHelper;
import com.belbeza.lucid.mobile.app.views.settings.SettingsKeys;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;

import timber.log.Timber;

public class NetworkDisabledLoader implements ModelLoader<GlideUrl, InputStream> {

    /**
     * Set at construction, when the cellular preference changes, and again as each load is built,
     * so it follows connectivity changes.
     */
    private boolean mNetworkDisabled = false;
    /**
     * Call factory handed to every OkHttp fetcher this loader creates.
     */
    private final Call.Factory client;

    /**
     * The flag is computed before the listener is registered, so it is valid for the first load.
     * Each loader constructed this way adds one more listener to the preferences helper.
     */
    public NetworkDisabledLoader(@NonNull Call.Factory client) {
        this.client = client;
        checkConnectivity();
        registerListeners();
    }

    @Override
    public boolean handles(GlideUrl url) {
        return true;
    }

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        LoadData<InputStream> loadData;
        // The flag is refreshed when each load is built, so a load already started keeps the
        // fetcher it got.
        checkConnectivity();
        if (mNetworkDisabled) {
            loadData = new LoadData<>(model, new DisabledFetcher());
        } else {
            loadData = new LoadData<>(model, new OkHttpStreamFetcher(client, model));
        }
        return loadData;
    }

    /**
     * With cellular allowed, any connected active network counts. Otherwise only Wi-Fi counts: a
     * device on mobile data alone with the preference off gets isWifiConnected false, so
     * mNetworkDisabled becomes true. networkAvailable is read in both branches.
     */
    private void checkConnectivity() {
        Timber.d("checkConnectivity...");
        boolean networkAvailable = ConnectivityHelper.instance().isNetworkAvailable();
        if(useCellularNetwork()) {
            mNetworkDisabled = !networkAvailable;
        } else {
            mNetworkDisabled = !ConnectivityHelper.instance().isWifiConnected();
        }
    }

    private void registerListeners() {
        // Re-evaluates the flag as soon as the user toggles the cellular setting, instead of
        // waiting for the next load.
        PreferencesHelper.instance().registerListener(SettingsKeys.DOWNLOAD_USING_CELLULAR, new PreferencesHelper.Listener() {
            @Override
            public void onPreferenceChanged(String key) {
                checkConnectivity();
            }
        });
    }

    private boolean useCellularNetwork() {
        // Defaults to false, so until the preference is set, only loads over Wi-Fi proceed.
        return PreferencesHelper.instance().getBoolean(SettingsKeys.DOWNLOAD_USING_CELLULAR, false);
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        private final Call.Factory client;

        public Factory(@NonNull Call.Factory client) {
            this.client = client;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multi) {
            return new NetworkDisabledLoader(client);
        }

        @Override
        public void teardown() {
            // empty
        }
    }

    /**
     * Fetcher that reports failure synchronously with an IOException whose message is
     * "network_disabled". It holds no resources, so cleanup and cancel have nothing to release.
     */
    private static class DisabledFetcher implements DataFetcher<InputStream> {

        @Override
        public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
            callback.onLoadFailed(new IOException("network_disabled"));
        }

        @Override
        public void cleanup() {
        }

        @Override
        @NonNull
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        @NonNull
        public DataSource getDataSource() {
            // Reports REMOTE, the same source kind as the OkHttp fetcher used in the other branch.
            return DataSource.REMOTE;
        }

        @Override
        public void cancel() {
        }
    }
}
