/*
 * An AppBarLayout behavior that records the vertical fling velocity of nested RecyclerViews.
 * onNestedFling attaches one FlingScrollListener per RecyclerView, kept in a map, and updates that
 * listener's stored velocity. The listener sums scroll deltas. When the total falls to zero or
 * less outside a drag, it passes the saved velocity back into dispatchFling. The listener holds
 * the layout, app bar and behavior only through weak references.
 */
package com.library.zomato.ordering.order.accounts.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * AppBarLayout behavior that tracks the fling velocity and scroll offset of nested RecyclerViews.
 */
public final class FlingBehavior extends AppBarLayout.Behavior {

    /**
     * Keyed by RecyclerView so each list gets exactly one listener. Entries are never removed in
     * this class.
     */
    public HashMap<RecyclerView, FlingScrollListener> scrollListeners = new HashMap<>();

    public FlingBehavior() {
    }

    public FlingBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void dispatchFling(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, float velocityY) {
        if (target instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) target;
            // A listener is created and attached only the first time a given RecyclerView flings.
            // Later flings just overwrite its velocity.
            if (scrollListeners.get(recyclerView) == null) {
                FlingScrollListener listener = new FlingScrollListener(coordinatorLayout, appBarLayout, this);
                scrollListeners.put(recyclerView, listener);
                recyclerView.addOnScrollListener(listener);
            }
            scrollListeners.get(recyclerView).velocity = velocityY;
        }
    }

    @Override
    public final boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        dispatchFling(coordinatorLayout, child, target, velocityY);
        // Returns false, so the fling is reported as not consumed by this behavior.
        return false;
    }

    public static final class FlingScrollListener extends RecyclerView.OnScrollListener {

        public WeakReference<CoordinatorLayout> coordinatorRef;
        public WeakReference<AppBarLayout> appBarRef;
        public WeakReference<FlingBehavior> behaviorRef;
        /**
         * Running sum of vertical scroll deltas since the listener was attached. A value of 0 or
         * less means the list is at or above where tracking began.
         */
        public int totalDy;
        public float velocity;
        public boolean isDragging;

        public FlingScrollListener(CoordinatorLayout coordinatorRef, AppBarLayout appBarRef, FlingBehavior behaviorRef) {
            this.coordinatorRef = new WeakReference<>(coordinatorRef);
            this.appBarRef = new WeakReference<>(appBarRef);
            this.behaviorRef = new WeakReference<>(behaviorRef);
        }

        /**
         * Settling and idle states both clear isDragging; only SCROLL_STATE_DRAGGING sets it.
         */
        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // do not fling if we are dragging the list
            isDragging = newState == RecyclerView.SCROLL_STATE_DRAGGING;
        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            totalDy += dy;
            // Example: deltas of +120 and then -150 leave totalDy at -30, so reachedTop is true
            // and the velocity is dispatched unless the user is dragging.
            boolean reachedTop = totalDy <= 0;
            if (reachedTop && !isDragging) {
                // Each weak reference is checked because its object may already have been
                // collected. If any one is gone, nothing is dispatched.
                if (appBarRef.get() != null && coordinatorRef.get() != null && behaviorRef.get() != null) {
                    behaviorRef.get().dispatchFling(coordinatorRef.get(), appBarRef.get(), recyclerView, velocity);
                }
            }
        }
    }
}
