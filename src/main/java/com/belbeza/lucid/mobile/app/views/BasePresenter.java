package com.belbeza.lucid.mobile.app.views;

/**
 * Base interface for presenters.
 *
 */
public interface BasePresenter {

    /**
     * Dispose of the presenter.
     */
    void dispose();

}
