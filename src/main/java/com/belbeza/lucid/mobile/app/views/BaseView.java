package com.belbeza.lucid.mobile.app.views;

import android.support.annotation.NonNull;

/**
 * Base interface for views.
 *
 */
public interface BaseView<T> {

    /**
     * Set presenter for view.
     *
     * @param presenter presenter
     */
    void setPresenter(@NonNull T presenter);

}
