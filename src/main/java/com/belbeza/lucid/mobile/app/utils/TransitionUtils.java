package com.belbeza.lucid.mobile.app.utils;

import android.transition.Transition;

/**
 * Transition listener types.
 */
public class TransitionUtils {

    /**
     * Told when a transition has ended.
     */
    public interface TransitionEndListener {
        /**
         * android.transition needs API level 19, so callers on older devices must guard their use
         * of it.
         */
        void onTransitionEnded(Transition transition);
    }

    /**
     * A TransitionListener whose methods do nothing, to override only the ones needed.
     */
    public static abstract class TransitionListenerAdapter implements Transition.TransitionListener {

        @Override
        public void onTransitionStart(Transition transition) {
        }

        @Override
        public void onTransitionEnd(Transition transition) {
        }

        @Override
        public void onTransitionCancel(Transition transition) {
        }

        @Override
        public void onTransitionPause(Transition transition) {
        }

        @Override
        public void onTransitionResume(Transition transition) {
        }
    }
}
