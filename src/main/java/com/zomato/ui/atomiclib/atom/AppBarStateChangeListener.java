/*
 * Reduces the app bar's vertical offset to three states and calls onStateChanged only when the
 * state differs from the one stored in the public state field, which starts as IDLE.
 */
package com.zomato.ui.atomiclib.atom;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    public State state = State.IDLE;

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    @Override
    public final void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
        State state;
        if (verticalOffset == 0) {
            state = this.state;
            State newState = State.EXPANDED;
            if (state != newState) {
                onStateChanged(layout, newState);
            }
            this.state = newState;
        } else if (Math.abs(verticalOffset) >= layout.getTotalScrollRange()) {
            state = this.state;
            State newState = State.COLLAPSED;
            if (state != newState) {
                onStateChanged(layout, newState);
            }
            this.state = newState;
        } else {
            state = this.state;
            State newState = State.IDLE;
            if (state != newState) {
                onStateChanged(layout, newState);
            }
            this.state = newState;
        }
    }

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }
}
