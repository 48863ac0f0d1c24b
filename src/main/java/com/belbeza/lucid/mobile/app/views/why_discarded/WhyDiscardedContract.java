/*
 * Pairs a view and a presenter: calculate takes an entity id and answers through onResults with
 * two id lists, or through onError.
 */
package com.belbeza.lucid.mobile.app.views.why_discarded;

import com.belbeza.lucid.mobile.app.views.BasePresenter;
import com.belbeza.lucid.mobile.app.views.BaseView;

import java.util.List;

public interface WhyDiscardedContract {

	interface View extends BaseView<Presenter> {

		void onError(Throwable error);

		void onResults(List<Integer> discardingIds, List<Integer> otherIds);

	}

	interface Presenter extends BasePresenter {

		void calculate(int entityId);
	}
}
