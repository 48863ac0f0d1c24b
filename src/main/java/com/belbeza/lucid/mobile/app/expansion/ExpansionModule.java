package com.belbeza.lucid.mobile.app.expansion;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * Connects expansion file loader to Glide for image loading.
 */
public class ExpansionModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // do nothing
    }

    /**
     * replace drops any loaders already registered for ExpansionFile to InputStream, so this
     * loader is the only one Glide uses for that model.
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Register the expansion file model loader and InputStream
        // as the expansion data in the registry.
        registry.replace(ExpansionFile.class, InputStream.class, new ExpansionStreamLoader.Factory());
    }

}
