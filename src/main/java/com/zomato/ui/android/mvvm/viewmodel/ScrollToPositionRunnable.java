/*
 * Scrolls a RecyclerView to a fixed adapter position when run. This lets the scroll be posted or
 * scheduled instead of performed immediately.
 */
package com.zomato.ui.android.mvvm.viewmodel;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToPositionRunnable implements Runnable {

    public final RecyclerView recyclerView;
    public final int position;

    public ScrollToPositionRunnable(int position, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @java.lang.Override
    public final void run() {
        recyclerView.scrollToPosition(position);
    }
}
