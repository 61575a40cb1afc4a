/*
 * Turns AppBarLayout offset callbacks into expanded, collapsed or idle and calls onStateChanged
 * only when the state actually changes.
 */
package com.ixbetia.tennis.feature.history.view;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Starts at IDLE, so a first offset between the two ends reports nothing.
     */
    private State currentState = State.IDLE;

    public AppBarStateChangeListener(){
        super();
    }

    /**
     * Offset 0 means fully expanded, and a magnitude of at least the total scroll range means
     * collapsed. Example: with range 300, -300 gives COLLAPSED and -120 gives IDLE. Marked final
     * so subclasses cannot skip the state tracking.
     */
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {

        if (i == 0) {
            if(currentState != State.EXPANDED)
                onStateChanged(appBarLayout, State.EXPANDED);
            currentState = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if(currentState != State.COLLAPSED)
                onStateChanged(appBarLayout, State.COLLAPSED);
            currentState = State.COLLAPSED;
        } else {
            if(currentState != State.IDLE)
                onStateChanged(appBarLayout, State.IDLE);
            currentState = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state);

    public enum State
    {
        EXPANDED,
        COLLAPSED,
        IDLE
    }
}
