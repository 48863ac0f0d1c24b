/*
 * Glide request listener that logs each failed load as an error and each finished load at debug
 * level through Timber, returning false from both callbacks so Glide still applies its own default
 * handling.
 */
package com.belbeza.lucid.mobile.app.glide;

import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import timber.log.Timber;

public class LoggingListener<T> implements RequestListener<T> {

    private final String mLogTag;

    public LoggingListener() {
        this("unknown");
    }

    public LoggingListener(String logTag) {
        // The suffix is always appended: "Home" becomes "Home.Glide", and the no-argument
        // constructor yields "unknown.Glide"; a null tag throws here.
        mLogTag = logTag.concat(".Glide");
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
        // The exception may be null, so its message is read only when present; Timber.e still
        // receives the possibly null throwable.
        Timber.e(e, "onLoadFailed: %s, errorMessage: %s", model, e != null ? e.getMessage() : null);
        return false;
    }

    @Override
    public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
        Timber.d("onResourceReady: %s, dataSource: %s", model, dataSource);

        // return false to allow Glide's DrawableImageViewTarget.onResourceReady() to transition drawable onto target
        return false;
    }
}
