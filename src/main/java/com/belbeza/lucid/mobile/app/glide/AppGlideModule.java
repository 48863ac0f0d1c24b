/*
 * Configures Glide's loader registry at startup. registerComponents swaps the default URL loader
 * for one built on OkHttp with fixed timeouts, and sends ExpansionFile models to a stream loader
 * from the expansion package. applyOptions leaves the builder's defaults untouched.
 */
package com.belbeza.lucid.mobile.app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.belbeza.lucid.mobile.app.expansion.ExpansionFile;
import com.belbeza.lucid.mobile.app.expansion.ExpansionStreamLoader;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class AppGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // One client is built here and shared by every URL fetch the factory creates. Reads and
        // writes may wait up to 30 seconds, and connecting may wait up to 15.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.connectTimeout(15, TimeUnit.SECONDS);
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(builder.build()));
        registry.replace(ExpansionFile.class, InputStream.class, new ExpansionStreamLoader.Factory());
    }
}
