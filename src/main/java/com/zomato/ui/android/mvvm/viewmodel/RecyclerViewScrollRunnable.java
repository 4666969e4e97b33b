package com.zomato.ui.android.mvvm.viewmodel;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls a recycler view to a position when run; meant to be posted so it runs after layout.
 */
public final class RecyclerViewScrollRunnable implements Runnable {

    public final int position;
    public final RecyclerView recyclerView;

    public RecyclerViewScrollRunnable(int position, RecyclerView recyclerView) {
        this.position = position;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        recyclerView.scrollToPosition(position);
    }
}
