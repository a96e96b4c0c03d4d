/*
 * Classifies each offset and calls onStateChanged only when the class differs from the last one.
 * Because onOffsetChanged is final, subclasses implement only onStateChanged.
 */
package com.belvabex.life.listener;

import android.support.design.widget.AppBarLayout;

/**
 * Turns the AppBarLayout's offset changes into three states and reports only changes of state.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Because the listener starts at IDLE, a first offset between the two ends reports nothing.
     */
    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
