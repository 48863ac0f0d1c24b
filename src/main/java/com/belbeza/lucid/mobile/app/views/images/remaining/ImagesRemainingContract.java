package com.belbeza.lucid.mobile.app.views.images.remaining;

import com.belbeza.lucid.mobile.app.views.BasePresenter;
import com.belbeza.lucid.mobile.app.views.BaseView;

/**
 * Interface between mvp presenter and view for remaining images.
 *
 * @see ImagesRemainingFragment
 */
public interface ImagesRemainingContract
{
    /**
     * View side of the remaining-images contract; adds nothing to BaseView yet.
     */
    interface View extends BaseView<Presenter>
    {
    }

    /**
     * Presenter side; adds nothing to BasePresenter yet.
     */
    interface Presenter extends BasePresenter
    {
    }
}
