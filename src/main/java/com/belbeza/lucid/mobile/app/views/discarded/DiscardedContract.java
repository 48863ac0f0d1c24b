/*
 * Contract for the discarded list: the view receives its presenter through setPresenter, asks it
 * for discarded IDs, and gets back either the ID list or an error.
 */
package com.belbeza.lucid.mobile.app.views.discarded;

import com.belbeza.lucid.mobile.app.views.BasePresenter;
import com.belbeza.lucid.mobile.app.views.BaseView;

import java.util.List;

/**
 * MVP contract for Discarded Entities.
 *
 */
public interface DiscardedContract {

    interface View extends BaseView<Presenter> {

        void onDiscardedEntities(List<Integer> entityIds);

        void onError(Throwable error);

    }

    interface Presenter extends BasePresenter {

        void getDiscardedEntities();

    }

}
