/*
 * Lets Glide load images from expansion files. Factory builds the loader, buildLoadData pairs a
 * cache key made from the ExpansionFile with a fetcher, and the fetcher opens the stream through
 * ExpansionUtils when Glide calls loadData. Glide calls cleanup once it is done with the data,
 * which closes the stream the fetcher kept.
 */
package com.belbeza.lucid.mobile.app.expansion;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.belbeza.lucid.mobile.app.utils.ExpansionUtils;
import com.belbeza.lucid.mobile.core.utils.IOUtils;

import java.io.IOException;
import java.io.InputStream;

public class ExpansionStreamLoader implements ModelLoader<ExpansionFile, InputStream> {

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(ExpansionFile expansionFile, int width, int height, Options options) {
        // ObjectKey relies on the ExpansionFile's equals and hashCode, so equal models share a
        // cache entry; width, height and options are ignored.
        return new LoadData<InputStream>(new ObjectKey(expansionFile),
            new ExpansionDataFetcher(expansionFile));
    }

    @Override
    public boolean handles(ExpansionFile model) {
        // Accepts every ExpansionFile; a bad path only shows up later through onLoadFailed.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<ExpansionFile, InputStream> {

        @Override
        public ModelLoader<ExpansionFile, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ExpansionStreamLoader();
        }

        @Override
        public void teardown() {
            // do nothing
        }
    }

    private static class ExpansionDataFetcher implements DataFetcher<InputStream> {

        private final String path;
        /**
         * Stream opened by loadData and kept so cleanup can close it; it stays null if loading
         * never ran or opening threw.
         */
        private InputStream data;

        public ExpansionDataFetcher(ExpansionFile expansionFile) {
            path = expansionFile.getPath();
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super InputStream> dataCallback) {
            try {
                data = ExpansionUtils.getExpansionInputStream(path);
                dataCallback.onDataReady(data);
            } catch (IOException e) {
                // An IOException is reported to Glide rather than thrown; other exception types
                // are not caught here.
                dataCallback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            IOUtils.closeQuietly(data);
        }

        @Override
        public void cancel() {
            // do nothing
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

    }

}
